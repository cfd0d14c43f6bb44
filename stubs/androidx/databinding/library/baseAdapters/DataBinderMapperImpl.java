// Stand-in for the data-binding library's own generated mapper (androidx.databinding:databinding-adapters, not on
// Maven Central): it binds no layouts and depends on no other mapper.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
