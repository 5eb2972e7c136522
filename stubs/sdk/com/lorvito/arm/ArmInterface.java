/*
 * Stand-in for the LG U+ store's licence service interface (an AIDL interface in the store's SDK).
 * Only what the game calls: executeArm, and a Stub whose asInterface hands back a service that
 * lives in the same process.
 */
package com.lorvito.arm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ArmInterface extends IInterface {

	int executeArm(String aid) throws RemoteException;

	abstract class Stub extends Binder implements ArmInterface {
		private static final String DESCRIPTOR = "com.lorvito.arm.ArmInterface";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static ArmInterface asInterface(IBinder binder) {
			return binder == null ? null : (ArmInterface) binder.queryLocalInterface(DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
