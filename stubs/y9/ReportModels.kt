// Stand-ins for the Crashlytics report model classes (obfuscated names): for each report part its
// abstract model and the one generated implementation. PreferencesSerializer.a only names them
// (X::class.java) to register their encoders (y9/ReportEncoders.kt).
package y9

/** CrashlyticsReport */
abstract class e2_2

/**
 * These carry no fields, unlike the generated Crashlytics model classes, which hold their part's
 * values.
 */
class a0_2 : e2_2()

/** CrashlyticsReport.Session */
abstract class d2_2

class g0_2 : d2_2()

/** CrashlyticsReport.Session.Application */
abstract class l1_2

class h0_2 : l1_2()

/** CrashlyticsReport.Session.Application.Organization */
abstract class k1_2

class i0_2 : k1_2()

/** CrashlyticsReport.Session.User */
abstract class c2_2

class a1_2 : c2_2()

/** CrashlyticsReport.Session.OperatingSystem */
abstract class b2_2

class y0_2 : b2_2()

/** CrashlyticsReport.Session.Device */
abstract class m1_2

class j0_2 : m1_2()

/** CrashlyticsReport.Session.Event */
abstract class a2_2

class k0_2 : a2_2()

/** CrashlyticsReport.Session.Event.Application */
abstract class u1_2

class l0_2 : u1_2()

/** CrashlyticsReport.Session.Event.Application.Execution */
abstract class s1_2

class m0_2 : s1_2()

/** CrashlyticsReport.Session.Event.Application.Execution.Thread */
abstract class r1_2

class q0_2 : r1_2()

/** CrashlyticsReport.Session.Event.Application.Execution.Thread.Frame */
abstract class q1_2

class r0_2 : q1_2()

/** CrashlyticsReport.Session.Event.Application.Execution.Exception */
abstract class o1_2

class o0_2 : o1_2()

/** CrashlyticsReport.ApplicationExitInfo */
abstract class g1_2

class b0_2 : g1_2()

/** CrashlyticsReport.ApplicationExitInfo.BuildIdMappingForArch */
abstract class f1_2

class c0_2 : f1_2()

/** CrashlyticsReport.Session.Event.Application.Execution.Signal */
abstract class p1_2

class p0_2 : p1_2()

/** CrashlyticsReport.Session.Event.Application.Execution.BinaryImage */
abstract class n1_2

class n0_2 : n1_2()

/** CrashlyticsReport.CustomAttribute */
abstract class h1_2

class d0_2 : h1_2()

/** CrashlyticsReport.Session.Event.Application.ProcessDetails */
abstract class t1_2

class s0_2 : t1_2()

/** CrashlyticsReport.Session.Event.Device */
abstract class v1_2

class t0_2 : v1_2()

/** CrashlyticsReport.Session.Event.Log */
abstract class w1_2

class u0_2 : w1_2()

/** CrashlyticsReport.Session.Event.RolloutsState */
abstract class z1_2

class x0_2 : z1_2()

/** CrashlyticsReport.Session.Event.RolloutAssignment */
abstract class y1_2

class v0_2 : y1_2()

/** CrashlyticsReport.Session.Event.RolloutAssignment.RolloutVariant */
abstract class x1_2

class w0_2 : x1_2()

/** CrashlyticsReport.FilesPayload */
abstract class j1_2

class e0_2 : j1_2()

/** CrashlyticsReport.FilesPayload.File */
abstract class i1_2

class f0_2 : i1_2()
