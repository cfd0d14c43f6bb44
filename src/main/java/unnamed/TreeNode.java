/*
 * Named node that takes lists of found files and traversed directories.
 */
package unnamed;

import java.util.List;

public interface TreeNode {
    String getName();

    void setContents(List<TreeNode> foundFiles, List<TreeNode> traversedDirectory);
}
