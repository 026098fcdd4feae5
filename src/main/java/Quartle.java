/*
 * A four-cornered face of a 3D shape with a colour. Turning or shifting it moves each corner in
 * place. Its middle is the mean of the corners, and it is measured by that middle's distance from
 * the origin and by its farthest corner's distance from the middle.
 */
import java.awt.Color;

class Quartle {

    Vector a,b,c,d;
    Color colo;

    public Quartle(Vector a,Vector b,Vector c,Vector d,Color colo) {
        this.a=a;
        this.b=b;
        this.c=c;
        this.d=d;
        this.colo=colo;
    }

    public void rotRight(double w) {
        a.rotRight(w);
        b.rotRight(w);
        c.rotRight(w);
        d.rotRight(w);
    }

    public void rotDown(double w) {
        a.rotDown(w);
        b.rotDown(w);
        c.rotDown(w);
        d.rotDown(w);
    }

    public void translate(double tx,double ty,double tz) {
        a.translate(tx,ty,tz);
        b.translate(tx,ty,tz);
        c.translate(tx,ty,tz);
        d.translate(tx,ty,tz);
    }

    public Vector getMid() {
        return new Vector((a.x+b.x+c.x+d.x)/4,(a.y+b.y+c.y+d.y)/4,(a.z+b.z+c.z+d.z)/4);
    }

    //distance of the middle from the player
    public double entf() {
        return getMid().entf();
    }

    //largest distance from the middle to a corner
    public double radi() {
        Vector m=getMid();
        double r=0;
        Vector[] corners={a,b,c,d};
        for(int i=0;i<4;i++) {
            // This works on a copy so the face's own corners stay put. For example, corners
            // (3,4,0), (5,4,0), (5,6,0) and (3,7,0) have their middle at (4,5.25,0), so the radius
            // is sqrt(1+1.75²), measured to (3,7,0).
            Vector v=corners[i].copyVec();
            v.translate(-m.x,-m.y,-m.z);
            r=Math.max(r,v.entf());
        }
        return r;
    }
}
