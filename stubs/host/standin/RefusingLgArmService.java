/*
 * Stand-in for the LG U+ store's licence service on the phone. It always refuses: the purchase
 * cannot be confirmed.
 */
package standin;

import com.lorvito.arm.ArmInterface;

public class RefusingLgArmService extends ArmInterface.Stub {

	/** The store's code for a purchase that cannot be confirmed. */
	public static final int PURCHASE_NOT_CONFIRMED = -268435447;

	@Override
	public int executeArm(String aid) {
		return PURCHASE_NOT_CONFIRMED;
	}
}
