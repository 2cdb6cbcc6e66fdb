/*
 * A circular cell in the board, with a centre, radius and bounding box (l, t, r, b), used for
 * touch hit-testing, plus visible and failed flags.
 */
package trust.bzwTest;

public class Cell{
	private boolean visible;
	private boolean failed;

	public int x,y,order,num;
	private int loc;
	private int radius;
	public float l,t,r,b;

	public Cell(int x, int y,int radius){
		this.x=x;
		this.y=y;
		l=x-radius;
		t=y-radius;
		r=x+radius;
		b=y+radius;
		
		this.radius=radius;
	}


	public int getNum(){
		return num;
	}

	public int getLoc(){
		return loc;
	}

	public void setVisible(boolean b){
		visible=b;
	}
	public boolean isVisible(){
		return visible;
	}

	public String toString(){
		return "loc : "+loc+"  num : "+num;
	}

	public boolean contains(float x,float y){
		// Squared distance is compared with the squared radius, so edge points count as inside:
		// radius 10 at (50,50) gives 36+64=100 for (56,58), so it is a hit.
		return ((this.x-x)*(this.x-x)+(this.y-y)*(this.y-y)<=radius*radius);
	}
	
	public void setFailed(boolean b){
		failed=b;
	}
	
	public boolean isFailed(){
		return failed;	
	}

}
