/*
 * Records one type three ways: a KClass, a Java reflection Type, and an optional KType.
 */
package type.info

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

data class TypeInfo(
        val type: KClass<*>,
        val reifiedType: Type,
        val kotlinType: KType?
)
