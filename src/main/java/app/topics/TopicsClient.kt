/*
 * Wraps a TopicsBridge so a topics request runs as a future, and picks that bridge from the API
 * level and an extension level. getTopics hands this client and the request to a
 * StartProPromoInAppFlow and runs it through z_2 with o_2.a. It converts the outcome with
 * AppUtils.toListenableFuture. create returns null when no tier matches, so callers must handle a
 * missing client.
 */
package app.topics

import ads.topics.GetTopicsRequest2
import ads.topics.TopicsBridge
import ads.topics.TopicsManagerBridge
import android.adservices.topics.TopicsManager
import android.content.Context
import android.os.Build
import android.util.Log
import app.inapp.StartProPromoInAppFlow
import app.util2.AppUtils
import e2.c_2
import L4.H
import L4.z_2
import Q4.o_2
import S4.e_2

/**
 * TopicsClient is a wrapper for the programmatic TopicsManager API.
 */
class TopicsClient(
    @JvmField val impl: TopicsBridge,
) {
    /**
     * Runs the topics request asynchronously.
     *
     * @param request The request object.
     */
    fun getTopics(request: GetTopicsRequest2): c_2<*> {
        val defaultScheduler: e_2 = H.a
        return AppUtils.toListenableFuture(
            z_2.e(z_2.b(o_2.a), StartProPromoInAppFlow(this, request, null, 10))
        )
    }

    companion object {
        /**
         * Create a TopicsClient instance for the given [context].
         *
         * @return a new instance of TopicsClient, or null when no implementation is available
         */
        @JvmStatic
        fun create(context: Context): TopicsClient? {
            val sdkInt = Build.VERSION.SDK_INT
            // The level from o0.b_2.a is read only on API 33 and above; below that, each of the
            // first three checks sees 0 and fails.
            val extensionInfo = o0.b_2.a
            // Tiers on API 33 and above: level 11 and up gives bridge mode 2, 5 to 10 gives 4, and
            // exactly 4 gives 3. For example, level 7 reaches the second branch and builds
            // TopicsManagerBridge(manager, 4).
            val impl: TopicsBridge? =
                if ((if (sdkInt >= 33) extensionInfo.a() else 0) >= 11) {
                    val manager: TopicsManager = context.getSystemService(TopicsManager::class.java)
                    TopicsManagerBridge(manager, 2)
                } else if ((if (sdkInt >= 33) extensionInfo.a() else 0) >= 5) {
                    val manager: TopicsManager = context.getSystemService(TopicsManager::class.java)
                    TopicsManagerBridge(manager, 4)
                } else if ((if (sdkInt >= 33) extensionInfo.a() else 0) == 4) {
                    val manager: TopicsManager = context.getSystemService(TopicsManager::class.java)
                    TopicsManagerBridge(manager, 3)
                } else {
                    // Reached for lower levels and older APIs. Only API 31 or 32 reads the
                    // o0.a_2.a level, so any other case ends in null, e.g. API 33 at level 2.
                    val sExtensionInfo = o0.a_2.a
                    if ((if (sdkInt == 31 || sdkInt == 32) sExtensionInfo.a() else 0) >= 11) {
                        // Level 11 and up uses factory mode 1, and level 9 or 10 uses mode 2; the
                        // factory runs only after its level check passes.
                        val factory = s0.b_2(context, 1)
                        // A NoClassDefFoundError while building the bridge is logged with the
                        // level and turns into null, so create returns null instead of throwing.
                        val result: Any? = try {
                            factory.invoke(context)
                        } catch (e: NoClassDefFoundError) {
                            val sdk = Build.VERSION.SDK_INT
                            Log.d(
                                "TopicsManager",
                                "Unable to find adservices code, check manifest for uses-library tag, versionS=" +
                                    (if (sdk == 31 || sdk == 32) sExtensionInfo.a() else 0)
                            )
                            null
                        }
                        // The factory result must be a TopicsBridge or null; any other value fails
                        // the cast.
                        result as TopicsBridge?
                    } else if ((if (sdkInt == 31 || sdkInt == 32) sExtensionInfo.a() else 0) >= 9) {
                        val factory = s0.b_2(context, 2)
                        val result: Any? = try {
                            factory.invoke(context)
                        } catch (e: NoClassDefFoundError) {
                            val sdk = Build.VERSION.SDK_INT
                            Log.d(
                                "TopicsManager",
                                "Unable to find adservices code, check manifest for uses-library tag, versionS=" +
                                    (if (sdk == 31 || sdk == 32) sExtensionInfo.a() else 0)
                            )
                            null
                        }
                        result as TopicsBridge?
                    } else {
                        null
                    }
                }
            // Wraps the bridge in a new client, or returns null when no branch produced one.
            return impl?.let(::TopicsClient)
        }
    }
}
