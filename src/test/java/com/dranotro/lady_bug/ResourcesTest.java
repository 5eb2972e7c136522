/*
 * Checks by reflection that each int field of the nested R classes, other than attr and styleable,
 * resolves to a resource of the same type and name, and that exactly 297 were checked, so adding
 * or removing a resource means updating that count.
 */
package com.dranotro.lady_bug;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

	@Test
	public void everyIdInRNamesTheResourceOfTheSameNameAndType() throws Exception {
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		int checked = 0;
		for (Class<?> type : R.class.getDeclaredClasses()) {
			String typeName = type.getSimpleName();
			// Fields in styleable include int arrays, which getInt cannot read.
			if (typeName.equals("attr") || typeName.equals("styleable")) {
				continue;
			}
			for (Field field : type.getFields()) {
				int id = field.getInt(null);
				assertEquals(typeName + "/" + field.getName(),
						resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id));
				checked++;
			}
		}
		assertEquals(297, checked);
	}
}
