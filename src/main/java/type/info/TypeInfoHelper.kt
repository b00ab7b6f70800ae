/*
 * Offers an isInstance check for any value against a KClass, and a TypeInfo factory that takes its
 * arguments in a different order.
 */
package type.info

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

fun Any.isInstanceOf(type: KClass<*>) = type.java.isInstance(this)

fun createTypeInfo(reifiedType: Type, kClass: KClass<*>, kotlinType: KType?) = TypeInfo(kClass, reifiedType, kotlinType)
