package androidx.databinding;

/**
 * Looked up by DataBindingUtil; merges one mapper per module that has bound layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.velvelix.driver.DataBinderMapperImpl());
    addMapper(new com.dranerio.home.DataBinderMapperImpl());
  }
}
