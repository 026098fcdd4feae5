class Veks {

    double x,y,z;
    //magnitude: drawn as a dot of 5-m pixels
    int m;

    /**
     * An m of 0 gives a 5-pixel dot, an m of 4 a 1-pixel dot.
     */
    public Veks(double x,double y,double z,int m) {
        this.x=x;
        this.y=y;
        this.z=z;
        this.m=m;
    }
}
