/*
 * Wraps the requested return type in ImpalaResponse and lets the next registered converter factory
 * decode that envelope, then returns just its data field. It must therefore be added before a
 * converter that can read ImpalaResponse.
 */
package com.cysanor.networkingframework.network

import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.type.TypeFactory
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Like ImpalaOAuthResponseConverter, but for the older ImpalaResponse envelope: the next converter
 * decodes ImpalaResponse<T> and callers get only its data.
 */
class ImpalaResponseConverter: Converter.Factory() {

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        // A plain type such as Flight becomes ImpalaResponse<Flight>. Any generic type, such as
        // List<Flight>, is read as a list of its first type argument and becomes
        // ImpalaResponse<List<Flight>>.
        val responseType: JavaType = if(type !is ParameterizedType)
            TypeFactory.defaultInstance().constructParametricType(ImpalaResponse::class.java, (type as Class<*>))
        else {
            TypeFactory.defaultInstance().run {
                val listType = this.constructParametricType(List::class.java, type.actualTypeArguments[0] as Class<*>)
                this.constructParametricType(ImpalaResponse::class.java, listType)
            }
        }

        val converter: Converter<ResponseBody, ImpalaResponse<*>> = retrofit.nextResponseBodyConverter(this, responseType, annotations)

        // A null envelope yields null.
        return Converter<ResponseBody, Any> {
            val ir = converter.convert(it)
            ir?.data
        }
    }
}
