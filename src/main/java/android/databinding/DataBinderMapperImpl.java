package android.databinding;

/**
 * The mapper DataBindingUtil builds by this name. It starts from the app's own mapper;
 * MergedDataBinderMapper.addMapper then adds every mapper that one lists in collectDependencies
 * (the adapters library's and tv.melnolia.common's), each class once.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new tv.melnolia.android.DataBinderMapperImpl());
  }
}
