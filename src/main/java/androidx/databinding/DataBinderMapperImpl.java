/*
 * Builds the merged data-binding mapper; its constructor registers the app's generated mapper as
 * the only delegate.
 */
package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil creates: it hands every layout lookup to the app's own
 * mapper, com.norbedex.cast.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.norbedex.cast.DataBinderMapperImpl());
  }
}
