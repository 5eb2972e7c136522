/*
 * Stand-in for the SKT store's licence service interface (an AIDL interface in the store's SDK).
 * Only what the game calls: executeArm, and a Stub whose asInterface hands back a service that
 * lives in the same process.
 */
package com.skt.arm.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IArmService extends IInterface {

	int executeArm(String aid) throws RemoteException;

	abstract class Stub extends Binder implements IArmService {
		private static final String DESCRIPTOR = "com.skt.arm.aidl.IArmService";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static IArmService asInterface(IBinder binder) {
			return binder == null ? null : (IArmService) binder.queryLocalInterface(DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
