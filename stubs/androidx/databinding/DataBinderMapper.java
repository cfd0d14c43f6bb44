// Stand-in for androidx.databinding:databinding-runtime's DataBinderMapper (that AAR is not on Maven Central):
// a module's binding mapper, which lists the mappers of the modules it depends on.
package androidx.databinding;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
