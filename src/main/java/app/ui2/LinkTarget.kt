package app.ui2

import android.content.pm.PackageManager
import androidx.annotation.RequiresApi

/**
 * Where AndroidUtils.openLink sends a link: the link's suffix (a package name, a user name or a
 * whole address) is appended to [url], or to [fallbackUrl] when no app can open [url].
 */
enum class LinkTarget(val url: String?, val fallbackUrl: String?) {
    PlayStore("market://details?id=", "https://play.google.com/store/apps/details?id="),
    Web("", ""),
    Instagram("http://instagram.com/_u/", "https://www.instagram.com/")
}

object QueryFlags {
    /** PackageManager.MATCH_DEFAULT_ONLY in the form API 33 asks for. */
    @RequiresApi(33)
    fun resolveFlags(): PackageManager.ResolveInfoFlags =
        PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
}
