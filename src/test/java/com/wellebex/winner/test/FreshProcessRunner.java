package com.wellebex.winner.test;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runs each test in a class loader of its own, so the app's static state (connections, the
 * activity stack, caches) starts fresh as in a new process on a device.
 */
public class FreshProcessRunner extends RobolectricTestRunner {

	private static int process;

	public FreshProcessRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquireClass("process" + (++process)).build();
	}
}
