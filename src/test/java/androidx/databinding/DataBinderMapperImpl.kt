package androidx.databinding

import android.view.View

/**
 * Test support, in the place of the app's binder mapper (src/main/java/androidx/databinding), which
 * stays out of the build until every screen's binding exists: the app module's own mapper once it
 * compiles, until then each layout's binding found by its root tag, "layout/list_item_sensor_0"
 * giving ListItemSensorBindingImpl. Delete this file when the app's mapper is in the build.
 */
class DataBinderMapperImpl : MergedDataBinderMapper() {
    init {
        addMapper(try {
            Class.forName("net.quasanor.prometheus_mobile.DataBinderMapperImpl").newInstance() as DataBinderMapper
        } catch (e: ClassNotFoundException) {
            ByTag
        })
    }

    object ByTag : DataBinderMapper() {
        private fun name(tag: String) = tag.removePrefix("layout/").substringBeforeLast('_')

        override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? {
            val tag = view.tag as? String ?: return null
            val impl = name(tag).split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) }
            return Class.forName("net.quasanor.prometheus_mobile.databinding.${impl}BindingImpl")
                .getConstructor(DataBindingComponent::class.java, View::class.java)
                .newInstance(component, view) as ViewDataBinding
        }

        override fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int): ViewDataBinding? = null

        override fun getLayoutId(tag: String?): Int =
            tag?.let { net.quasanor.prometheus_mobile.R.layout::class.java.getField(name(it)).getInt(null) } ?: 0

        override fun convertBrIdToString(localId: Int): String? = null
    }
}
