package androidx.databinding;

/**
 * Stand-in for the mapper the data-binding compiler generates in this package (DataBindingUtil
 * creates it): it merges the app's own mapper, which turns kids_dashboard_list_item into
 * DashboardListItemBindingImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.philips.cl.di.ohc.kids.DataBinderMapperImpl());
    }
}
