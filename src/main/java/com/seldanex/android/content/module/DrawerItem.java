/*
 * Holds one navigation drawer entry: an id, a drawable resource, a title and optional tint and
 * title colour ids. The five-argument constructor chains to the three-argument one, then replaces
 * both colour defaults.
 */
package com.seldanex.android.content.module;

public class DrawerItem
{
	public int								id;
	public int								drawableId;
	public String							title;
	public int								drawableTintColorId 				= 0; // res/color-id
	public int								titleColorId 						= -1;

	public							DrawerItem(int id, int drawableId, String title, int drawableTintColorId, int titleColorId)
	{
		this(id, drawableId, title);

		this.drawableTintColorId 		= drawableTintColorId;
		this.titleColorId				= titleColorId;
	}

	public							DrawerItem(int id, int drawableId, String title)
	{
		super();

		this.id 						= id;
		this.drawableId 				= drawableId;
		this.title 						= title;
	}

}
