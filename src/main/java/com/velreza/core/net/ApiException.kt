/*
 * Exception that carries a numeric code along with its message.
 */
package com.velreza.core.net

class ApiException(val code: Int, message: String) : Exception(message)
