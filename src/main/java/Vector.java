class Vector {

    double x,y,z;

    public Vector(double x,double y,double z) {
        this.x=x;
        this.y=y;
        this.z=z;
    }

    public Vector copyVec() {
        return new Vector(x,y,z);
    }

    public void translate(double tx,double ty,double tz) {
        x=x+tx;
        y=y+ty;
        z=z+tz;
    }

    //distance from the player at the origin
    public double entf() {
        return Math.sqrt(x*x+y*y+z*z);
    }

    //turn about the origin in the x-y plane, the angle growing by w
    public void rotRight(double w) {
        // The new x waits in nx because the new y still needs the old x.
        double nx=Math.cos(w)*x-Math.sin(w)*y;
        y=Math.sin(w)*x+Math.cos(w)*y;
        x=nx;
    }

    //turn about the origin in the x-z plane, the angle growing by w
    public void rotDown(double w) {
        // The new x waits in nx because the new z still needs the old x.
        double nx=Math.cos(w)*x-Math.sin(w)*z;
        z=Math.sin(w)*x+Math.cos(w)*z;
        x=nx;
    }
}
