package com.dranerio.common.constant

object ZKConstant {

    object Global {
        const val PAGE_SIZE = 20
    }

    /** How the user last logged in, stored under "login_type". */
    enum class LoginType(val type: Int) {
        ACCOUNT(0), PHONE(1);

        companion object {
            fun getLoginType(type: Int): LoginType? = values().firstOrNull { it.type == type }
        }
    }

    object ZKHost {
        const val DEV = "DEV"
        const val RELEASE = "RELEASE"

        /** Backend address (ends with /): system property zk.host, read on every use. */
        val DEV_HOST: String
            get() = System.getProperty("zk.host", "http://127.0.0.1:8080/").let { if (it.endsWith("/")) it else "$it/" }

        /** Host of the version service (ends with /): system property zk.version.host, default DEV_HOST. */
        val VERSION_HOST: String
            get() = System.getProperty("zk.version.host", DEV_HOST).let { if (it.endsWith("/")) it else "$it/" }

        /** Prefix of the relative image paths the server returns. */
        val APP_HOST: String
            get() = DEV_HOST
    }
}
