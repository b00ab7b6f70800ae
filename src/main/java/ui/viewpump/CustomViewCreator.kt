/*
 * Creates a View from its fully qualified class name through reflection, as a fallback for
 * inflation. It first tries the (Context, AttributeSet) constructor and, if that is missing, the
 * (Context) constructor. Known reflection failures are printed and give null, and any other
 * exception is rethrown.
 */
package ui.viewpump

import android.content.Context
import android.util.AttributeSet
import android.view.View
import io.github.inflationx.viewpump.FallbackViewCreator
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

/**
 * 通过反射按类名创建 View 的兜底实现。
 */
class CustomViewCreator : FallbackViewCreator {
    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet?,
    ): View? {
        return try {
            // If the named class is not a View, asSubclass throws ClassCastException, which is not
            // in the caught list, so it is rethrown.
            val viewClass = Class.forName(name).asSubclass(View::class.java)
            var constructor: Constructor<out View>
            var args: Array<Any?>
            try {
                // getConstructor finds only public constructors. The two-argument form is tried
                // first so that the layout attributes reach the view.
                constructor = viewClass.getConstructor(*constructorSignature2)
                args = arrayOf(context, attrs)
            } catch (e: NoSuchMethodException) {
                constructor = viewClass.getConstructor(*constructorSignature1)
                args = arrayOf(context)
            }
            constructor.isAccessible = true
            constructor.newInstance(*args)
        } catch (e: Exception) {
            // An exception thrown inside the view's constructor arrives wrapped in
            // InvocationTargetException, so it also ends as null here.
            when (e) {
                is ClassNotFoundException,
                is NoSuchMethodException,
                is IllegalAccessException,
                is InstantiationException,
                is InvocationTargetException,
                -> {
                    e.printStackTrace()
                    null
                }
                else -> throw e
            }
        }
    }

    companion object {
        private val constructorSignature1 = arrayOf<Class<*>>(Context::class.java)
        private val constructorSignature2 = arrayOf<Class<*>>(Context::class.java, AttributeSet::class.java)
    }
}
