/*
 * Answers measurement requests with c_2<Int> futures. Each of the three supported calls builds a
 * task object from this service and the call's arguments. It runs that task through z_2 with H.a
 * and converts the outcome with AppUtils.toListenableFuture. The remaining request methods never
 * return a future.
 */
package app.measurement

import android.net.Uri
import android.view.InputEvent
import app.billing.RealPurchaseClientFactory
import app.flow.MainStartupFlow
import app.inapp.StartProPromoInAppFlow
import app.util2.AppUtils
import e2.c_2
import L4.H
import L4.z_2
import s0.a_2
import s0.d_2
import s0.e_2
import s0.f_2
import s0.g_2

class MeasurementServiceImpl(@JvmField val service: d_2) : MeasurementService() {

    override fun getMeasurementApiStatus(): c_2<Int> {
        return AppUtils.toListenableFuture(z_2.e(z_2.b(H.a), MainStartupFlow(this, null, 1)))
    }

    override fun registerSource(attributionSource: Uri, inputEvent: InputEvent?): c_2<Int> {
        // The input event may be null and is passed on unchanged together with the source URI.
        return AppUtils.toListenableFuture(
            z_2.e(z_2.b(H.a), RealPurchaseClientFactory(this, attributionSource, inputEvent, null, 7))
        )
    }

    override fun registerTrigger(trigger: Uri): c_2<Int> {
        return AppUtils.toListenableFuture(z_2.e(z_2.b(H.a), StartProPromoInAppFlow(this, trigger, null, 9)))
    }

    // The following requests always throw a NullPointerException
    fun deleteRegistrations(deletionRequest: a_2): c_2<Int> {
        throw NullPointerException()
    }

    fun registerWebSources(request: e_2): c_2<Int> {
        throw NullPointerException()
    }

    fun registerWebTriggers(request: f_2): c_2<Int> {
        throw NullPointerException()
    }

    fun registerAppSources(request: g_2): c_2<Int> {
        throw NullPointerException()
    }
}
