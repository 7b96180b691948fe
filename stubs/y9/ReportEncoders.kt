// Stand-ins for the Crashlytics report encoders (obfuscated names): one per report part, each
// with its one instance in `a`. PreferencesSerializer.a registers each for its two model classes
// (y9/ReportModels.kt); nothing here encodes a report, so they only name their part.
package y9

/** An encoder of one Crashlytics report part, named by [part]. */
abstract class ReportEncoder(val part: String) {
    /**
     * None of these has an encode method, unlike the generated Crashlytics encoders, which write
     * each field of their part to an encoding context.
     */
    override fun toString() = "ReportEncoder($part)"
}

/** CrashlyticsReport */
class d_2 private constructor() : ReportEncoder("CrashlyticsReport") {
    companion object {
        @JvmField
        val a = d_2()
    }
}

/** CrashlyticsReport.Session */
class j_2 private constructor() : ReportEncoder("CrashlyticsReport.Session") {
    companion object {
        @JvmField
        val a = j_2()
    }
}

/** CrashlyticsReport.Session.Application */
class g_2 private constructor() : ReportEncoder("CrashlyticsReport.Session.Application") {
    companion object {
        @JvmField
        val a = g_2()
    }
}

/** CrashlyticsReport.Session.Application.Organization */
class h_2 private constructor() : ReportEncoder("CrashlyticsReport.Session.Application.Organization") {
    companion object {
        @JvmField
        val a = h_2()
    }
}

/** CrashlyticsReport.Session.User */
class z_2 private constructor() : ReportEncoder("CrashlyticsReport.Session.User") {
    companion object {
        @JvmField
        val a = z_2()
    }
}

/** CrashlyticsReport.Session.OperatingSystem */
class y_2 private constructor() : ReportEncoder("CrashlyticsReport.Session.OperatingSystem") {
    companion object {
        @JvmField
        val a = y_2()
    }
}

/** CrashlyticsReport.Session.Device */
class i_2 private constructor() : ReportEncoder("CrashlyticsReport.Session.Device") {
    companion object {
        @JvmField
        val a = i_2()
    }
}

/** CrashlyticsReport.Session.Event */
class t_2 private constructor() : ReportEncoder("CrashlyticsReport.Session.Event") {
    companion object {
        @JvmField
        val a = t_2()
    }
}

/** CrashlyticsReport.Session.Event.Application */
class k_2 private constructor() : ReportEncoder("CrashlyticsReport.Session.Event.Application") {
    companion object {
        @JvmField
        val a = k_2()
    }
}

/** CrashlyticsReport.Session.Event.Application.Execution */
class m_2 private constructor() : ReportEncoder("CrashlyticsReport.Session.Event.Application.Execution") {
    companion object {
        @JvmField
        val a = m_2()
    }
}

/** CrashlyticsReport.Session.Event.Application.Execution.Thread */
class p_2 private constructor() : ReportEncoder("CrashlyticsReport.Session.Event.Application.Execution.Thread") {
    companion object {
        @JvmField
        val a = p_2()
    }
}

/** CrashlyticsReport.Session.Event.Application.Execution.Thread.Frame */
class q_2 private constructor() : ReportEncoder("CrashlyticsReport.Session.Event.Application.Execution.Thread.Frame") {
    companion object {
        @JvmField
        val a = q_2()
    }
}

/** CrashlyticsReport.Session.Event.Application.Execution.Exception */
class n_2 private constructor() : ReportEncoder("CrashlyticsReport.Session.Event.Application.Execution.Exception") {
    companion object {
        @JvmField
        val a = n_2()
    }
}

/** CrashlyticsReport.ApplicationExitInfo */
class b_2 private constructor() : ReportEncoder("CrashlyticsReport.ApplicationExitInfo") {
    companion object {
        @JvmField
        val a = b_2()
    }
}

/** CrashlyticsReport.ApplicationExitInfo.BuildIdMappingForArch */
class a_2 private constructor() : ReportEncoder("CrashlyticsReport.ApplicationExitInfo.BuildIdMappingForArch") {
    companion object {
        @JvmField
        val a = a_2()
    }
}

/** CrashlyticsReport.Session.Event.Application.Execution.Signal */
class o_2 private constructor() : ReportEncoder("CrashlyticsReport.Session.Event.Application.Execution.Signal") {
    companion object {
        @JvmField
        val a = o_2()
    }
}

/** CrashlyticsReport.Session.Event.Application.Execution.BinaryImage */
class l_2 private constructor() : ReportEncoder("CrashlyticsReport.Session.Event.Application.Execution.BinaryImage") {
    companion object {
        @JvmField
        val a = l_2()
    }
}

/** CrashlyticsReport.CustomAttribute */
class c_2 private constructor() : ReportEncoder("CrashlyticsReport.CustomAttribute") {
    companion object {
        @JvmField
        val a = c_2()
    }
}

/** CrashlyticsReport.Session.Event.Application.ProcessDetails */
class r_2 private constructor() : ReportEncoder("CrashlyticsReport.Session.Event.Application.ProcessDetails") {
    companion object {
        @JvmField
        val a = r_2()
    }
}

/** CrashlyticsReport.Session.Event.Device */
class s_2 private constructor() : ReportEncoder("CrashlyticsReport.Session.Event.Device") {
    companion object {
        @JvmField
        val a = s_2()
    }
}

/** CrashlyticsReport.Session.Event.Log */
class u_2 private constructor() : ReportEncoder("CrashlyticsReport.Session.Event.Log") {
    companion object {
        @JvmField
        val a = u_2()
    }
}

/** CrashlyticsReport.Session.Event.RolloutsState */
class x_2 private constructor() : ReportEncoder("CrashlyticsReport.Session.Event.RolloutsState") {
    companion object {
        @JvmField
        val a = x_2()
    }
}

/** CrashlyticsReport.Session.Event.RolloutAssignment */
class v_2 private constructor() : ReportEncoder("CrashlyticsReport.Session.Event.RolloutAssignment") {
    companion object {
        @JvmField
        val a = v_2()
    }
}

/** CrashlyticsReport.Session.Event.RolloutAssignment.RolloutVariant */
class w private constructor() : ReportEncoder("CrashlyticsReport.Session.Event.RolloutAssignment.RolloutVariant") {
    companion object {
        @JvmField
        val a = w()
    }
}

/** CrashlyticsReport.FilesPayload */
class e_2 private constructor() : ReportEncoder("CrashlyticsReport.FilesPayload") {
    companion object {
        @JvmField
        val a = e_2()
    }
}

/** CrashlyticsReport.FilesPayload.File */
class f_2 private constructor() : ReportEncoder("CrashlyticsReport.FilesPayload.File") {
    companion object {
        @JvmField
        val a = f_2()
    }
}
