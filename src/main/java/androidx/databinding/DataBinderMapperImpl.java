package androidx.databinding;

/**
 * The mapper DataBindingUtil creates at start; the data binding compiler normally generates it.
 * It hands layouts to the app's mapper (which brings in the adapters library's mapper).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.databinding.LayoutDataBinderMapper());
    }
}
