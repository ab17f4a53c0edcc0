package com.cysanor.theflighttracker.util

import java.lang.reflect.Modifier

object ObjectUtils {


    /**
     * Copy object fields using reflection CAUTION: this utility do not copy private fields
     * if you need copy a private fields you need create clone method
     * before reflection use
     *
     * @param src the origin to copy values from
     * @param dst the destination to paste values to
     */
    fun copyObject(src: Any, dst: Any) {
        // Exact runtime classes must match; a subclass instance is rejected.
        if (src.javaClass != dst.javaClass)
            throw IllegalArgumentException("Cannot copy between different classes!")
        // Class.fields yields public fields only, inherited ones included; final fields are
        // skipped below.
        val fields = src.javaClass.fields
        for (i in fields.indices) {
            val field = fields[i]
            val modifiers = field.modifiers
            if (!Modifier.isFinal(modifiers)) {
                if (Modifier.isPrivate(modifiers)) {
                    field.isAccessible = true
                }
                try {
                    // An access or lookup failure is printed, the field keeps its old value on
                    // dst, and copying goes on with the next field.
                    dst.javaClass.getField(field.name)
                            .set(dst, field.get(src))
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: NoSuchFieldException) {
                    e.printStackTrace()
                }

                if (Modifier.isPrivate(modifiers)) {
                    field.isAccessible = false
                }
            }
        }
    }
}
