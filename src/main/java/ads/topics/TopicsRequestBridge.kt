/*
 * Converts topics requests and responses between this program's types and the platform
 * TopicsManager types, with variant choosing, per direction, whether the conversion is done here
 * or by the superclass. Variants 0, 1, 2 and 4 build the platform request here, copying only the
 * record-observation flag. Only variants 0 and 2 convert the response through toTopicsResult.
 */
package ads.topics

import ads.convert.toTopicsResult
import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import app.compat.TopicsApiCompat

class TopicsRequestBridge(manager: TopicsManager, @JvmField val variant: Int) : TopicsBridge(manager) {
    override fun convertRequest(request: TopicsRequest): android.adservices.topics.GetTopicsRequest {
        return when (variant) {
            0, 1, 2, 4 -> {
                val builder = TopicsApiCompat.prepareRequestBuilder(TopicsApiCompat.newRequestBuilder())
                builder.setShouldRecordObservation(request.shouldRecordObservation)
                builder.build()
            }
            else -> {
                super.convertRequest(request)
            }
        }
    }

    override fun convertResponse(response: android.adservices.topics.GetTopicsResponse): TopicsResponse {
        return when (variant) {
            // Variants 1 and 4 build their request here but still convert the response through the
            // superclass.
            0, 2 -> {
                toTopicsResult(response)
            }
            else -> {
                super.convertResponse(response)
            }
        }
    }

}
