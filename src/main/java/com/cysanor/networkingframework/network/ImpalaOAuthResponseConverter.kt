/*
 * Unwraps JSON bodies shaped as ImpalaResponseNew envelopes, so a Retrofit call declared with the
 * payload type gets back only the envelope's data field. The meta part is dropped, and the result
 * is null when data is absent.
 */
package com.cysanor.networkingframework.network

import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.type.TypeFactory
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class ImpalaOAuthResponseConverter: Converter.Factory() {

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        // A plain class such as User is read as ImpalaResponseNew<User>. Any parameterized type,
        // such as List<User>, is read as ImpalaResponseNew<List<User>>, built from its first type
        // argument.
        val responseType: JavaType = if(type !is ParameterizedType)
            TypeFactory.defaultInstance().constructParametricType(ImpalaResponseNew::class.java, (type as Class<*>))
        else {
            TypeFactory.defaultInstance().run {
                val listType = this.constructParametricType(List::class.java, type.actualTypeArguments[0] as Class<*>)
                this.constructParametricType(ImpalaResponseNew::class.java, listType)
            }
        }

        // Passing this factory as the skip point makes Retrofit pick the next registered converter
        // for the envelope type, so this factory does not call itself again.
        val converter: Converter<ResponseBody, ImpalaResponseNew<*>> = retrofit.nextResponseBodyConverter(this, responseType, annotations)

        return Converter<ResponseBody, Any> {
            val irn = converter.convert(it)
            irn?.data
        }
    }
}
