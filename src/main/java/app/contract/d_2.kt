package app.contract

import contract.ResultContract

/** The permission request contract under the name the animation list registers. */
class d_2 : ResultContract(0)
