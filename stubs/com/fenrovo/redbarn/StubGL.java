/*
 * Stand-in for the device's GL, which Robolectric does not have: a GL10 whose calls do nothing
 * and answer defaults, but for glGenTextures, which hands out new texture names.
 */
package com.fenrovo.redbarn;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class StubGL
{
	public static GL10 create()
	{
		int[] next = { 0 };
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (proxy, m, a) ->
		{
			if (m.getName().equals("glGenTextures"))
				for (int i = 0; i < (int) a[0]; i++)
					((int[]) a[1])[(int) a[2] + i] = ++next[0];
			return m.getReturnType() == int.class ? 0 : null;
		});
	}
}
