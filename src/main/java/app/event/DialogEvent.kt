/*
 * Rate strategy that holds a review manager and review info, either of which may be null. Equality
 * compares both fields, and hashCode counts a null field as 0, so two instances with both fields
 * null are equal and hash to 0.
 */
package app.event

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

class DialogEvent(val manager: ReviewManager?, val info: ReviewInfo?) : RateStrategy() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DialogEvent) return false

        if (manager != other.manager) return false
        if (info != other.info) return false

        return true
    }

    override fun hashCode(): Int {
        var result = manager?.hashCode() ?: 0
        result = 31 * result + (info?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Dialog(manager=$manager, info=$info)"
    }
}
