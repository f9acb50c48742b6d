/*
 * Declares an interface with no members, so implementing classes need no methods.
 */
package app.marker.util.model

abstract interface AgreementListener
