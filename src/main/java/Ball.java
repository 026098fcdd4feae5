/*
 * Builds a rough sphere out of 144 shaded four-cornered faces, and can move and turn it. The
 * constructor samples nine rings of sixteen points from pole to pole, optionally jitters them, and
 * joins neighbouring rings into faces of random grey. translate moves the centre kern together
 * with every face. leftturn and downturn use it to put kern plus 0.5 on each axis at the origin,
 * spin every corner in one plane, then shift back. rotRight and rotDown pass the rotation on to
 * kern and to each face.
 */
import java.awt.Color;

class Ball  {

    Quartle[] surface;
    Vector kern;
    boolean fading;
    int type;
    /**
     * Radii from the constructor: a scales each vertex's third component, which is the pole axis,
     * while b and c scale its first and second components.
     */
    int a,b,c;
    Vector flugdir;
    double linksrot,untenrot;
    boolean getroffen;

    public Ball(int rx,int ry,int rz,int type) {
        // 9*8*2 gives 144 slots: 16 cap faces plus 8 bands of 16 faces between the 9 rings, and
        // the loops below fill each slot once.
        surface = new Quartle[9*8*2];
        kern=new Vector(0,0,0);
        fading=false;
        this.a=rx;
        this.b=ry;
        this.c=rz;
        this.type=type;
        // The ring angle starts at -0.625 pi and gains pi/8 before each ring, so rings 0 to 8 sit
        // at -pi/2 through pi/2; rings 0 and 8 have cos 0 and shrink to pole points.
        double ut=-Math.PI*2*0.3125;
        flugdir=new Vector(0,0,0);

        Circles circles=new Circles();

        // 0 keeps the ball smooth; 1 adds random offsets of up to 10 units to the inner rings.
        int iirr=(int)(Math.random()*2);/*if 1 then irregular**/
        boolean isBoden=false;
        for(int i=0;i<9;i++) {
            circles.items[i]=new Circle();
            ut=ut+Math.PI*2*0.0625;
            // With iirr 1, the pole rings switch the noise off and ring 1 switches it back on, so
            // iirr runs 0 at ring 0, 1 for rings 1 to 7, and 0 at ring 8; the poles stay single
            // points and the caps close.
            if (i==0 || i==8) {
                if (iirr==1)
                    isBoden=true;
            }
            if (isBoden) 
                iirr=0;
            if (isBoden && 
                    (i>0) && (i<8)) {
                isBoden=false;
                iirr=1;
            }

            double sin=Math.sin(ut);
            double cos=Math.cos(ut);
            double x=rx*sin + iirr*Math.random()*10;
            double yp=ry*cos;
            double zp=rz*cos;

            double dp=0;
            // dp steps by pi/8 from pi/8 up to 2 pi, giving sixteen evenly spaced points around
            // each ring.
            for(int j=0;j<16;j++) {
                dp=dp+Math.PI*2*0.0625;
                double sir=Math.sin(dp)*yp + iirr*Math.random()*10;
                double cor=Math.cos(dp)*zp + iirr*Math.random()*10;
                circles.items[i].vertices[j]=new Vector(sir,cor,x);
            }
        }

        int eIndex=0;
        // Each cap face joins two neighbouring points of ring 0, which lies on the pole (0,0,-a),
        // to that pole; index 0 pairs vertex 15 with vertex 0 to close the circle.
        Circle kreis=circles.items[0];
        for(int i=0;i<16;i++) {
            Vector a,b,nv1,nv2;
            if (i==0) {
                a=kreis.vertices[15].copyVec();
                b=kreis.vertices[0].copyVec();
                nv1=new Vector(0,0,-rx);
                nv2=new Vector(0,0,-rx);
            } else {
                a=kreis.vertices[i-1].copyVec();
                b=kreis.vertices[i].copyVec();
                nv1=new Vector(0,0,-rx);
                nv2=new Vector(0,0,-rx);
            }
            Color c=Color.gray;
            // Five random brighter or darker steps from grey give each face its own shade.
            for(int j=0;j<5;j++) {
                if ((int)(Math.random()*2)==0)
                    c=c.brighter();
                else
                    c=c.darker();
            }
            surface[eIndex]=new Quartle(a,b,nv1,nv2,c);
            eIndex++;
        }

        for(int i=0;i<8;i++) {
            Circle a=circles.items[i];
            Circle b=circles.items[i+1];
            for(int j=0;j<16;j++) {
                Vector va,vb,vc,vd;
                va=a.vertices[j].copyVec();
                vb=a.vertices[(j+1)%16].copyVec();
                vc=b.vertices[(j+1)%16].copyVec();
                vd=b.vertices[j].copyVec();
                Color c=Color.gray;
                for(int k=0;k<5;k++) {
                    if ((int)(Math.random()*2)==0)
                        c=c.brighter();
                    else
                        c=c.darker();
                }
                surface[eIndex]=new Quartle(va,vb,vc,vd,c);
                eIndex++;
            }
        }
    }

    public void rotRight(double w) {
        if (kern.x!=0 || kern.y!=0 || kern.z!=0) {
            kern.rotRight(w);
        }
        for(int i=0;i<(16*9);i++) {
            surface[i].rotRight(w);
        }
    }

    public void rotDown(double w) {
        if (kern.x!=0 || kern.y!=0 || kern.z!=0) {
            kern.rotDown(w);
        }
        for(int i=0;i<(16*9);i++) {
            surface[i].rotDown(w);
        }
    }

    public void translate(double tx,double ty,double tz) {
        kern.translate(tx,ty,tz);
        for(int i=0;i<(16*9);i++) {
            surface[i].translate(tx,ty,tz);
        }
    }

    public void leftturn(double rot) {
        // The pivot is saved before the shift, because translate also moves kern.
        double xba=kern.x+0.5;
        double yba=kern.y+0.5;
        double zba=kern.z+0.5;
        translate(-kern.x-0.5,-kern.y-0.5,-kern.z-0.5);
        for(int i=0;i<(16*9);i++) {
            Vector a=surface[i].a;
            Vector b=surface[i].b;
            Vector c=surface[i].c;
            Vector d=surface[i].d;
            double sx=a.x;
            double sy=a.y;
            // atan only returns -pi/2 to pi/2, so adding pi when x is negative recovers the true
            // angle: x -1 and y 1 give -pi/4 + pi = 3pi/4. The corner is then rebuilt at the same
            // radius with rot added.
            double rotz=Math.atan(sy/sx);
            if (sx<0)
                rotz=Math.PI+rotz;
            rotz=rotz+rot;
            double dtest=sx*sx+sy*sy;
            double sl=Math.sqrt(dtest);
            a.x=Math.cos(rotz)*sl;
            a.y=Math.sin(rotz)*sl;

            sx=b.x;
            sy=b.y;
            rotz=Math.atan(sy/sx);
            if (sx<0)
                rotz=Math.PI+rotz;
            rotz=rotz+rot;
            dtest=sx*sx+sy*sy;
            sl=Math.sqrt(dtest);
            b.x=Math.cos(rotz)*sl;
            b.y=Math.sin(rotz)*sl;            

            sx=c.x;
            sy=c.y;
            rotz=Math.atan(sy/sx);
            if (sx<0)
                rotz=Math.PI+rotz;
            rotz=rotz+rot;
            dtest=sx*sx+sy*sy;
            sl=Math.sqrt(dtest);
            c.x=Math.cos(rotz)*sl;
            c.y=Math.sin(rotz)*sl;

            sx=d.x;
            sy=d.y;
            rotz=Math.atan(sy/sx);
            if (sx<0)
                rotz=Math.PI+rotz;
            rotz=rotz+rot;
            dtest=sx*sx+sy*sy;
            sl=Math.sqrt(dtest);
            d.x=Math.cos(rotz)*sl;
            d.y=Math.sin(rotz)*sl;            
        }
        // Shifting back by the saved pivot returns kern, which the loop never turns, to where it
        // was.
        translate(xba,yba,zba);
    }

    /**
     * Same turn as leftturn, but in the plane of the first and third components, so the second
     * stays unchanged.
     */
    public void downturn(double rot) {
        double xba=kern.x+0.5;
        double yba=kern.y+0.5;
        double zba=kern.z+0.5;
        translate(-kern.x-0.5,-kern.y-0.5,-kern.z-0.5);
        for(int i=0;i<(16*9);i++) {
            Vector a=surface[i].a;
            Vector b=surface[i].b;
            Vector c=surface[i].c;
            Vector d=surface[i].d;
            double sx=a.x;
            double sy=a.z;
            double rotz=Math.atan(sy/sx);
            if (sx<0)
                rotz=Math.PI+rotz;
            rotz=rotz+rot;
            double dtest=sx*sx+sy*sy;
            double sl=Math.sqrt(dtest);
            a.x=Math.cos(rotz)*sl;
            a.z=Math.sin(rotz)*sl;

            sx=b.x;
            sy=b.z;
            rotz=Math.atan(sy/sx);
            if (sx<0)
                rotz=Math.PI+rotz;
            rotz=rotz+rot;
            dtest=sx*sx+sy*sy;
            sl=Math.sqrt(dtest);
            b.x=Math.cos(rotz)*sl;
            b.z=Math.sin(rotz)*sl;            

            sx=c.x;
            sy=c.z;
            rotz=Math.atan(sy/sx);
            if (sx<0)
                rotz=Math.PI+rotz;
            rotz=rotz+rot;
            dtest=sx*sx+sy*sy;
            sl=Math.sqrt(dtest);
            c.x=Math.cos(rotz)*sl;
            c.z=Math.sin(rotz)*sl;

            sx=d.x;
            sy=d.z;
            rotz=Math.atan(sy/sx);
            if (sx<0)
                rotz=Math.PI+rotz;
            rotz=rotz+rot;
            dtest=sx*sx+sy*sy;
            sl=Math.sqrt(dtest);
            d.x=Math.cos(rotz)*sl;
            d.z=Math.sin(rotz)*sl;            
        }
        translate(xba,yba,zba);
    }
}
