// Stand-in for kotlin.NoWhenBranchMatchedException under its shrunk name.
package d;

import kotlin.NoWhenBranchMatchedException;

public class e_2 extends NoWhenBranchMatchedException {
}
