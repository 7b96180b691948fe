package model

import java.io.Serializable

/** One row of the device information list. */
data class DeviceInfo(val key: String, val value: String?) : Serializable
