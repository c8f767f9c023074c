/*
 * Stand-in for the class the data-binding compiler generates in the app: the mapper that
 * DataBindingUtil asks. It joins the app's own mapper, which brings its modules' mappers; module
 * mappers are also joined on their own, so that a module's bindings work while the app's mapper
 * is not built.
 */
package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil uses.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    private static final String[] MAPPERS = {
        "com.huawei.partner360phone.DataBinderMapperImpl",
        "com.huawei.partner360library.DataBinderMapperImpl",
        "com.huawei.cbg.phoenix.location.DataBinderMapperImpl",
        "com.huawei.cbg.phoenix.login.ui.DataBinderMapperImpl",
        "com.huawei.cbg.phoenix.phoenixfilepicker.DataBinderMapperImpl",
        "com.huawei.cbg.wp.ui.DataBinderMapperImpl",
        "com.huawei.cit.widget.DataBinderMapperImpl",
        "com.huawei.hae.mcloud.bundle.camerabundle.DataBinderMapperImpl",
        "com.huawei.it.wmadapter.DataBinderMapperImpl",
        "com.huawei.it.wmbridge.DataBinderMapperImpl",
        "com.huawei.it.wmcore.DataBinderMapperImpl",
        "com.huawei.it.wmruntime.DataBinderMapperImpl",
    };

    DataBinderMapperImpl() {
        for (String name : MAPPERS) {
            try {
                addMapper((DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | LinkageError e) {
                // that module is not in this build
            }
        }
    }
}
