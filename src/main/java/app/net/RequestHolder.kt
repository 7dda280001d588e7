/*
 * Holds a billing request type that must be assigned before it is read, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package app.net

import app.request.BillingRequestType

abstract class RequestHolder {
    lateinit var request: BillingRequestType
}
