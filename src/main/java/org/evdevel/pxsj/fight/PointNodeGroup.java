/*
 * Builds 45 PointNodes, keyed by row*10 + column for rows 1-5 and columns 1-9, into the map that
 * getPointNodeMap returns. Each row starts at point[row-1] and steps right by width[row-1]; node
 * 33, for example, sits at (131 + 87*2, 264) = (305, 264).
 */
package org.evdevel.pxsj.fight;

import java.util.HashMap;
import java.util.Map;

public class PointNodeGroup {

	public int[][] point = {{87, 100}, {111, 196}, {131, 264}, { 154, 328}, { 165, 383}};
	public int[] width = {98, 93, 87, 82, 77};
	Map<Integer, PointNode> pointNodeMaps = new HashMap<Integer, PointNode>();
	
	public PointNodeGroup(){
		init();
	}
	
	public Map<Integer, PointNode> getPointNodeMap(){
		return pointNodeMaps;
	}
	
	private void init(){
		for(int hang = 1; hang < 6; hang++){
			for(int lie = 1; lie < 10; lie++){
				PointNode pointNode = new PointNode(hang*10+lie, point[hang - 1][0]+width[hang - 1]*(lie - 1), point[hang - 1][1]);
				pointNodeMaps.put(hang*10+lie, pointNode);
			}
		}
	}
}
