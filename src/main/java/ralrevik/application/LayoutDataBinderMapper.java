package ralrevik.application;

import androidx.databinding.DataBinderMapper;

/**
 * A mapper that maps layouts only: its layouts declare no variables, so it holds no BR ids, and
 * the runtime's merged mapper asks the other mappers for a BR id's name.
 */
public abstract class LayoutDataBinderMapper extends DataBinderMapper {
    @Override
    public String convertBrIdToString(int id) {
        // No BR id is this mapper's: null hands the lookup to the next mapper.
        return null;
    }
}
