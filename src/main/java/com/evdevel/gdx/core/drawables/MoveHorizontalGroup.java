/*
 * Lays out a clipped horizontal row of children that can slide in from and back out past one edge,
 * chosen by gravity. start() places the visible children in a row from the gravity edge and
 * animates each from one row-width off that edge into its slot, running runnable after each slide.
 * end() sends every child back out. The add and remove methods insert or take out one child and
 * animate its neighbours with moveBy to open or close the gap. w and h hold the row's total width
 * with margins and its tallest child: start and end recompute them, add increases them and remove
 * leaves them. Children are drawn only inside widgetAreaBounds.
 */
package com.evdevel.gdx.core.drawables;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

public class MoveHorizontalGroup extends Group {

    public enum Dir {
        LEFT, RIGHT
    }

    /**
     * Set by start() and end(); toggle() reads it to choose the next call.
     */
    protected boolean isShow;//是否被展现出来

    /** Gravity constant **/
    protected Dir gravity = Dir.LEFT;

    /** Margin between widgets **/
    protected float margin = 5;

    public float getMargin() {
		return margin;
	}

	public void setMargin(float margin) {
		this.margin = margin;
	}

    /**
     * widgetAreaBounds is the clip area in local coordinates; scissorBounds receives its
     * screen-space version on each draw.
     */
    private final Rectangle widgetAreaBounds = new Rectangle();
    private final Rectangle scissorBounds = new Rectangle();

    /** Child或Widget的总宽度(含间距) */
    public float w;
    /** 最大Child或Widget的高度 */
    public float h;
    
    public float speed = 1;
    
    /**
     * Elastic easing shared by the start() and end() slides.
     */
    private Interpolation interpolation = new Interpolation.ElasticOut(9, 15);
    
    protected Runnable runnable;

    public MoveHorizontalGroup() {
    	setWidth(900);
        setTouchable(Touchable.childrenOnly);//设置只有孩子节点能点击
        // The default runnable does nothing; start() runs it once per visible child as that
        // child's slide finishes.
        runnable = new Runnable() {
			
			@Override
			public void run() {
			}
		};
    }
    
    public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public Runnable getRunnable() {
		return runnable;
	}

	public void setRunnable(Runnable runnable) {
		this.runnable = runnable;
	}

	public void start(){
		isShow=true;
		//1.计算w和h
		w = -margin;
		h = 0;
        for (int i=0;i<getChildren().size ;i++) {
        	if(getChildren().get(i).isVisible()){
        		w += getChildren().get(i).getWidth()+margin;
        		h = Math.max(h, getChildren().get(i).getHeight());
        	}
        }
        //2.根据w 和 h算出裁剪范围(自己的width和h)
        widgetAreaBounds.set(0,0,getWidth(), h);
        if(gravity == Dir.LEFT){
        	float x=0;
        	for(int i=0;i<getChildren().size;i++){
        		Actor actor = getChildren().get(i);
        		if(actor.isVisible()){
        			// Each child starts w to the left of its slot, so the whole row begins just
        			// off the left edge; with w=185, the second child's slot is 105 and it starts
        			// at -80.
        			actor.setPosition(x-w,0);
            		actor.addAction(Actions.sequence(Actions.moveTo(x, 0, speed, interpolation),Actions.run(runnable)));
            		x+=actor.getWidth()+margin;
        		}
        	}
        }else{
        	// The first slot is getWidth()-w, so the last child's right edge meets the group's
        	// right edge; children start w to the right of their slots.
        	float x =getWidth()-w;
        	for(int i=0;i<getChildren().size;i++){
        		Actor actor = getChildren().get(i);
        		if(actor.isVisible()){
        			actor.setPosition(w+x, 0);
            		actor.addAction(Actions.sequence(Actions.moveTo(x, 0, speed, interpolation),Actions.run(runnable)));
            		x+=actor.getWidth()+margin;
        		}
        	}
        }
        

	}
	
	public void add(Actor actor,int index) {
		
        // w and h grow before the layout, so with left gravity the row's right end already counts
        // the new actor.
        w += actor.getWidth()+margin;
        h = Math.max(h, actor.getHeight());
        // 安全剪裁范围
        widgetAreaBounds.set(0,0,getWidth(), h);
		if(gravity==Dir.LEFT){
			float width = actor.getWidth();
			// Left gravity: children from index onward slide right by the new width plus margin
			// over 0.3 seconds, and the new actor takes the slot after the children before index;
			// for example, index 1 after a 100-wide child with margin 5 gives x=105.
			for(int i=index;i<getChildren().size;i++){
				Actor a = getChildren().get(i);
				a.addAction(Actions.moveBy(width+margin, 0,0.3f, Interpolation.circleOut));
			}
			// x is an int, so each compound addition drops the fractional part of the running sum.
			int x = 0; 
			for(int i=0;i<index&&i<getChildren().size;i++){
				Actor a = getChildren().get(i);
				x +=a.getWidth()+margin;
			}
			// The new actor starts fully transparent and fades to opaque over 0.5 seconds.
			actor.getColor().a=0;
			actor.addAction(Actions.delay(0, Actions.alpha(1,0.5f,Interpolation.circleOut)));
			addActorAt(index,actor);
			actor.setPosition(x, 0);
		}else if(gravity == Dir.RIGHT){
			float width = actor.getWidth();
			// Right gravity: children before index slide left, and the new actor sits left of all
			// children from index onward, measured back from the right edge.
			for(int i=0;i<index&&i<getChildren().size;i++){
				Actor a = getChildren().get(i);
				a.addAction(Actions.moveBy(-width-margin, 0,0.3f, Interpolation.circleOut));
			}
			actor.getColor().a=0;
			actor.addAction(Actions.delay(0, Actions.alpha(1,0.5f,Interpolation.circleOut)));
			int x = 0; 
			for(int i=index;i<getChildren().size;i++){
				Actor a = getChildren().get(i);
				x +=a.getWidth()+margin;
			}
			addActorAt(index,actor);
			actor.setPosition(getWidth()-width-x, 0);
		}
	}
	
	public void end(){
		isShow=false;
		
		//1.计算w和h
		w = -margin;
		h = 0;
        for (int i=0;i<getChildren().size ;i++) {
        	// Unlike start(), invisible children are counted here too.
        	w += getChildren().get(i).getWidth()+margin;
        	h = Math.max(h, getChildren().get(i).getHeight());
        }
        if(gravity == Dir.LEFT){
        	float x=0;
        	for(int i=0;i<getChildren().size;i++){
        		Actor actor = getChildren().get(i);
        		// Each child slides to its slot minus w, leaving the row one row-width off the
        		// left edge, the reverse of start().
        		actor.addAction(Actions.moveTo(x-w, 0, speed, interpolation));
        		x+=actor.getWidth()+margin;
        	}
        }else{
        	float x =getWidth()-w;
        	for(int i=0;i<getChildren().size;i++){
        		Actor actor = getChildren().get(i);
        		actor.addAction(Actions.moveTo(w+x, 0, speed, interpolation));
        		x+=actor.getWidth()+margin;
        	}
        }
        

	}

    /**
     * 按dir方向添加一个actor
     * */
	public void add(Actor actor,Dir dir) {
        w += actor.getWidth()+margin;
        h = Math.max(h, actor.getHeight());
        // 安全剪裁范围
        widgetAreaBounds.set(0,0,getWidth(), h);
		// Both left: existing children slide right over speed seconds while the new actor appears
		// at once at x=0 as the first child.
		if(gravity==Dir.LEFT&&dir == Dir.LEFT){
			float width = actor.getWidth();
			for(int i=0;i<getChildren().size;i++){
				Actor a = getChildren().get(i);
				a.addAction(Actions.moveBy(width+margin, 0,speed, Interpolation.circleOut));
			}
			addActorAt(0,actor);
			actor.setPosition(0, 0);
		}else if(gravity==Dir.LEFT&&dir == Dir.RIGHT){
			// No existing child moves. w already counts the new actor, so it ends at w.
			addActor(actor);
			actor.setPosition(w-actor.getWidth(), 0);
		}else if(gravity == Dir.RIGHT&&dir == Dir.LEFT){
			// w already counts the new actor, so the row now starts at getWidth()-w.
			addActorAt(0,actor);
			actor.setPosition(getWidth()-w, 0);
		}else if(gravity == Dir.RIGHT&&dir == Dir.RIGHT){
			// Both right: existing children slide left, and the new actor waits speed seconds
			// before fading in at the right edge.
			float width = actor.getWidth();
			for(int i=0;i<getChildren().size;i++){
				Actor a = getChildren().get(i);
				a.addAction(Actions.moveBy(-width-margin, 0,speed, Interpolation.circleOut));
			}
			addActor(actor);
			actor.getColor().a=0;
			actor.addAction(Actions.delay(speed, Actions.alpha(1,0.5f,Interpolation.circleOut)));
			actor.setPosition(getWidth()-width, 0);
		}
	}
	
	public void remove(Actor actor){
		// The index is found by identity (==), not equals.
		remove(getChildren().indexOf(actor, true));
	}
	
	/**
	 * With left gravity the children after index shift left to close the gap, with right gravity
	 * the children before it shift right. w and h keep their values until the next start() or
	 * end().
	 */
	public void remove(int index){
		if(gravity==Dir.LEFT){
			Actor actor = getChildren().get(index);
			float width = actor.getWidth();
			for(int i=0;i<getChildren().size;i++){
				if(i>index){
					Actor a = getChildren().get(i);
					a.addAction(Actions.moveBy(-width-margin, 0,speed, Interpolation.circleOut));
				}
			}
			removeActor(actor);
		}else{
			Actor actor = getChildren().get(index);
			float width = actor.getWidth();
			for(int i=0;i<getChildren().size;i++){
				if(i<index){
					Actor a = getChildren().get(i);
					a.addAction(Actions.moveBy(width+margin, 0,speed, Interpolation.circleOut));
				}
			}
			removeActor(actor);
		}
		
	}

    public Dir getGravity() {
        return gravity;
    }

    public void setGravity(Dir gravity) {
        this.gravity = gravity;
    }


    @Override
    protected void drawChildren(SpriteBatch batch, float parentAlpha) {
        // 只在剪裁范围内绘制孩子节点
        getStage().calculateScissors(widgetAreaBounds, scissorBounds);
        if (ScissorStack.pushScissors(scissorBounds)) {
            super.drawChildren(batch, parentAlpha);
            ScissorStack.popScissors();
        }

    }

    @Override
    public void addActor(Actor actor) {
        // The group's height grows to its tallest added child and is never reduced here.
        setHeight(Math.max(actor.getHeight(),getHeight()));
        super.addActor(actor);
    }
    @Override
    public void addActorAt(int index, Actor actor) {
        setHeight(Math.max(actor.getHeight(),getHeight()));
        super.addActorAt(index, actor);
    }

	public boolean toggle() {
		if(isShow){
			end();
		}else{
			start();
		}
		// Returns the state after the switch: true means start() has just run.
		return isShow;
	}

  
}
