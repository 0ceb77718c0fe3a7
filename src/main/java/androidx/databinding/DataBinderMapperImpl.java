package androidx.databinding;

/**
 * The data-binding compiler generates this merger into every app: DataBindingUtil creates it in
 * its static initialiser and asks it for each layout's binding. It adds the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.syvonix.dailypositivefocus.DataBinderMapperImpl());
    }
}
