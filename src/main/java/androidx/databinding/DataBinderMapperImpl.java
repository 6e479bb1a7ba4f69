package androidx.databinding;

/**
 * The application's binder mapper, which DataBindingUtil loads: it collects the app module's
 * mapper (and, through it, the base adapters' one).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new net.quasanor.prometheus_mobile.DataBinderMapperImpl());
  }
}
