/*
 * Adds this app module's layout mapper to the merged data-binding lookup.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dranotix.deadbeat.DataBinderMapperImpl());
  }
}
