package androidx.databinding;

/**
 * The mapper DataBindingUtil creates: the app's mapper, which brings in its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.pridarel.swlx.android.DataBinderMapperImpl());
  }
}
