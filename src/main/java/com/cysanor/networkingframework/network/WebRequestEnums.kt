/*
 * Groups the enums for a request: the response type that decides how WebRequestManager converts
 * the body, the HTTP method, and a priority.
 */
package com.cysanor.networkingframework.network

//WEB REQUEST ENUM

class WebRequestEnums {

    enum class WebRequestType {
        Raw,
        String,
        Json,
        Image,
        File
    }

    enum class WebRequestMethod {
        Get,
        Post,
        Put,
        Delete
    }

    enum class WebRequestPriority {
        Low,
        Medium,
        High,
        Critical
    }
}
