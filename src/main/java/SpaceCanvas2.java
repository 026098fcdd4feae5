/*
 * Runs a 3D shooter view on an AWT canvas. A background thread requests a repaint about every 100
 * ms, and each update moves randomly spawned shapes toward the viewer, advances shots, checks hits
 * and collisions, and redraws everything into an offscreen image. Shapes, shots and shot
 * directions live in fixed 1000-slot arrays where null marks a free slot, while star points loaded
 * from a resource sit in veks. Rotation and translation methods move the world around the viewer
 * at the origin, and projection maps the angle off the view axis to pixels around (250,125). A
 * shape reaching the viewer sets halted, which ends the thread loop.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

class SpaceCanvas2 extends Canvas implements Runnable
{
/**
 * Distance from the origin beyond which shots and shapes are dropped; spawn offsets are also
 * scaled from it.
 */
double oob=1600.0;
Ball[] boules = new Ball[1000];
Thread thread;
Graphics offscreen;
Image img;
boolean halted=false;
Veks[] veks;
/**
 * Angle that projects to 200 pixels, so a point PI/4 off the view axis lands 200 pixels from the
 * centre.
 */
double winkel=Math.PI/4.0;
int vekscount;
ZDpoint[] zd = new ZDpoint[100];
/**
 * Shot positions; kugdir holds each shot's per-frame step at the same index, and a slot is free
 * while kug is null.
 */
Vector[] kug = new Vector[1000];
Vector[] kugdir = new Vector[1000];
/**
 * eliminated counts each hit shape once; stars whose m is above grenze are not drawn.
 */
int eliminated,grenze=10;
private static final long serialVersionUID = 2799514210450331658L;
public SpaceCanvas2()
	{
	//Planets
	for(int i=0;i<100;i++)
		{
		zd[i]=new ZDpoint((int)(Math.random()*400.0),(int)(Math.random()*400.0));
		}
	//first shape
	boules[0]=new Ball(25,25,50,0);
	// Pushes the first shape 200 units along x, the depth axis used when shapes are drawn.
	boulestranslate(200.0,0,0);

	thread = new Thread(this);
	img=(new ImageFrameSpaceBomber2()).img;
	offscreen=img.getGraphics();
	loadVeks(); 
	}
public void start()
	{
	// Starts run(); a Thread can be started only once, so this must be called once.
	thread.start();
	}
public void run()
	{
	while(true)
		{
		try
			{
			// Each tick sleeps 100 ms then asks for a repaint, which AWT answers through update,
			// so all game logic runs at this pace; the loop ends once halted is set.
			Thread.sleep(100);
			repaint();
			}
		catch(Exception e){}
		if(halted)
			break;
		}
	}
public void paint(Graphics g)
        {
        if(halted)
	        {
	        g.drawImage(img,0,0,this);
	        }
        }
public void newShot()
        {
	// Takes only the first free slot; with all 1000 used no shot is added. A shot starts 10 units
	// ahead on x and steps 6 units along x per frame.
	for(int i=0;i<1000;i++)
		{
		boolean jo=false;
		if(kug[i]==null)
			{
			kug[i]=new Vector(10.0,0,0);
			kugdir[i]=new Vector(6.0,0,0);
			jo=true;
			}
		if(jo)
			break;
		}
        }

//turn to viewer
public void rotl(double s)
        {
	//veks
	rotLeft2(s);

	//boules
	for(int i=0;i<1000;i++)
	        if(boules[i]!=null)
	                boules[i].rotRight(s);
	// Shots and their directions turn by the same angle so each keeps its heading relative to the
	// rotated world.
	for(int i=0;i<1000;i++)
		{
		if(kug[i]!=null)
			kug[i].rotRight(s);
		if(kugdir[i]!=null)
			kugdir[i].rotRight(s);
		}
        }
//turn to viewer
public void rotu(double s)
        {
	//veks
	rotUp2(s);

	//boules
	for(int i=0;i<1000;i++)
	        if(boules[i]!=null)
	                boules[i].rotDown(s);
	for(int i=0;i<1000;i++)
		{
		if(kug[i]!=null)
			kug[i].rotDown(s);
		if(kugdir[i]!=null)
			kugdir[i].rotDown(s);
		}
        }
public void boulestranslate(double x,double y,double z)
        {
        for(int i=0;i<1000;i++)
                if(boules[i]!=null)
                        boules[i].translate(x,y,z);
        // kugdir is left unchanged because it is a step, not a position.
        for(int i=0;i<1000;i++)
		if(kug[i]!=null)
			kug[i].translate(x,y,z);
        }
public void loadVeks()
        {
	try
		{
		InputStream fis = SpaceBomber2.getInputStream("stg");
		BufferedReader in = new BufferedReader(new InputStreamReader(fis));
		// Each star takes four lines (x, y, z, integer m), so 10 lines give 2 stars and the last 2
		// lines are ignored.
		while(in.readLine()!=null)
		        vekscount++;
		vekscount/=4;
		in.close();
		fis.close();

		veks= new Veks[vekscount];
		
		// The resource is opened again because the first reader was used up by counting.
		InputStream fis2 = SpaceBomber2.getInputStream("stg");
		BufferedReader in2 = new BufferedReader(new InputStreamReader(fis2));
		for(int i=0;i<vekscount;i++)
		        {
		        double x=new Double(in2.readLine()).doubleValue();
		        double y=new Double(in2.readLine()).doubleValue();
		        double z=new Double(in2.readLine()).doubleValue();
		        int m=new Integer(in2.readLine()).intValue();
		        veks[i]=new Veks(x,y,z,m);
		        }
		in2.close();
		fis2.close();
		}
	catch(Exception e)
		{	
		// Errors are only printed; stars read before the error stay in veks.
		System.out.println(e);
		}
        }

//Turn to the left
public void rotLeft2(double grad)
	{
	for(int i=0;i<vekscount;i++)
		{
		double a=veks[i].x;
		double b=veks[i].z;
		// atan alone returns -PI/2..PI/2; adding PI when a<0, then 2PI if still negative, gives
		// the full angle. Example a=-1, b=1: atan(-1)=-PI/4, plus PI is 3PI/4.
		double l=Math.atan(b/a);
		if(a<0)
			l+=Math.PI;
		if(l<0)
			l=2*Math.PI+l;
		// Subtracting grad rotates the point in the x-z plane while ent keeps its distance from
		// the axis.
		double neu=l-grad;
		double ent=Math.sqrt(a*a+b*b);
		double na=Math.cos(neu)*ent;
		double nb=Math.sin(neu)*ent;
		veks[i].x=na;
		veks[i].z=nb;
		}
	}
//Turn up
public void rotUp2(double grad)
	{
	for(int i=0;i<vekscount;i++)
		{
		double a=veks[i].y;
		double b=veks[i].z;
		// Same quadrant correction as rotLeft2, in the y-z plane.
		double l=Math.atan(b/a);
		if(a<0)
			l+=Math.PI;
		if(l<0)
			l=2*Math.PI+l;
		double neu=l-grad;
		double ent=Math.sqrt(a*a+b*b);
		double na=Math.cos(neu)*ent;
		double nb=Math.sin(neu)*ent;
		veks[i].y=na;
		veks[i].z=nb;
		}
	}
public void newBall()
        {
	for(int i=0;i<1000;i++)
		{
		boolean jo=false;
		if(boules[i]==null)
			{
			jo=true;
			int sx,sy,sz;
			sx=(int)(Math.random()*20.0+20.0);
			sy=(int)(Math.random()*20.0+20.0);
			sz=(int)(Math.random()*20.0+20.0);
			boules[i]=new Ball(sx,sy,sz,0);
			// Spin rates fall in -PI/32..PI/32; rates within PI/64 of zero become 0, so about half
			// of the shapes do not spin on that axis.
			boules[i].linksrot=Math.random()*Math.PI/16.0-Math.PI/32.0;
			boules[i].untenrot=Math.random()*Math.PI/16.0-Math.PI/32.0;
			if(boules[i].linksrot>-Math.PI/64.0&&boules[i].linksrot<Math.PI/64.0)
				boules[i].linksrot=0.0;
			if(boules[i].untenrot>-Math.PI/64.0&&boules[i].untenrot<Math.PI/64.0)
				boules[i].untenrot=0.0;
		
			double a=0.0;
			// Repeats until a reaches 7/10 of oob, so a ends in 1120..1440 for oob 1600.
			while(a<7.0*oob/10.0) //links->rechts !!
				{
				a=Math.random()*9.0*oob/10.0;
				}
			double b=Math.random()*3.0*oob/10.0;
			double c=Math.random()*3.0*oob/10.0;
			// The step is the offset (a,b,c) divided by oob/20 = 80; with a=1200 the x step is 15.
			// update subtracts it, so the shape travels back along that line toward x = oob/10.
			boules[i].flugdir=new Vector(a/(oob/20.0),b/(oob/20.0),c/(oob/20.0));
			boules[i].translate(oob/10.0+a,b,c);
			}
		if(jo)
			break;
		}
        }

	/**
	 * Both hold the canvas lock that update also holds, so a key is handled between frames, not
	 * during one.
	 */
	public synchronized void process(SpaceBomber2 apl, int key)
		{
	        apl.process2(key);
        	}
	public synchronized void process2(SpaceBomber2 apl, int key)
		{
	        apl.process(key);
        	}

public synchronized void update(Graphics g)
        {
	////////////////////////////////////////////////////Background
	offscreen.setColor(Color.black);
	offscreen.fillRect(0,0,500,500);
	offscreen.setColor(Color.white);

	//////////////////////////////////////////////////New Shapes?
	if((int)(Math.random()*30.0)==0)
		newBall();

	////////////////////////////////////////////////////Shapes
	//move
	for(int i=0;i<1000;i++)
	        if(boules[i]!=null)
	                {
	                boules[i].translate(-boules[i].flugdir.x,-boules[i].flugdir.y,-boules[i].flugdir.z);
	                boules[i].downturn(boules[i].untenrot);
	                boules[i].leftturn(boules[i].linksrot);
	                }
	//shapes fading?
	for(int i=0;i<1000;i++)
		if(boules[i]!=null)
			{
			if(boules[i].fading)
				{
				boolean jo=true;
				// Every face darkens each frame; once all 144 equal black the slot is freed.
				for(int o=0;o<144;o++)
					{
					boules[i].surface[o].colo=boules[i].surface[o].colo.darker();
					if(!(boules[i].surface[o].colo.equals(Color.black)))
						jo=false;
					}
				if(jo)
					{
					//vergessen
					boules[i]=null;
					}
				}
			}
	//balls
	for(int i=0;i<1000;i++)
		if(kug[i]!=null)
			{
			kug[i].x+=kugdir[i].x;
			kug[i].y+=kugdir[i].y;
			kug[i].z+=kugdir[i].z;
			}
	//vergessen
	for(int i=0;i<1000;i++)
		{
		if((kug[i]!=null)&&(kug[i].entf()>oob))
			kug[i]=null;
		if((boules[i]!=null)&&(boules[i].kern.entf()>oob))
			boules[i]=null;
		}
	//Shot the player
	for(int i=0;i<1000;i++)
	        if(boules[i]!=null)
	                {
	                // A face nearer the origin than its own radius means the shape has reached the
	                // viewer, ending the game.
	                for(int o=0;o<144;o++)
				if(boules[i].surface[o].entf()
					<boules[i].surface[o].radi())
					halted=true; //Scheiß!
	                }
	//Translate again    ACHTUNG
	boulestranslate(-2.0,0,0); //Position des Spielers

	////////////////////////////////////////////////////////Planets
	offscreen.setColor(Color.white);
	for(int i=0;i<vekscount;i++)
		{
		// Stars use z as depth, unlike shapes and shots. Example: x equal to z gives PI/4, so
		// l=200, which the < 200 test rejects.
		if(veks[i].z>0)
			{
			double gradl=Math.atan(veks[i].x/veks[i].z);
			double grado=Math.atan(veks[i].y/veks[i].z);
			int l=(int)((gradl/winkel)*200.0);
			int o=(int)((grado/winkel)*200.0);
			if((Math.abs(l)<200&&(Math.abs(o)<200)))
				{
				int size=5-veks[i].m;
				if(veks[i].m<=grenze)
					offscreen.fillOval(250+l-size/2,125+o-size/2,size,size);
				}
			}
		}


	////////////////////////////////////////////////////variables for collisions
	int ixu=0,ua=0;
	// These list the occupied slot indices so the sort can reach them by compact index.
	int[] boulenum=new int[1000];
	int[] kugnum=new int[1000];
	
	//Hit rockets
	for(int i=0;i<1000;i++)
		{
		boolean jo=false;
		if(boules[i]!=null)
			{
			boulenum[ixu]=i;
			ixu++;
			
			//ZERSCHIESSEN BEGINNT HIER ******************************************
			ua=0;
			// ua restarts for each shape, so kugnum ends up holding the shots seen while scanning
			// the last shape checked.
			for(int o=0;o<1000;o++)
				{
				if(kug[o]!=null)
					{
					kugnum[ua]=o;
					ua++;
					//Square?
					for(int u=0;u<144;u++)
						{
						//Testvector
						Vector tv=boules[i].surface[u].getMid();
						Vector kv=kug[o];

						//Treffer?
						double dist=Math.sqrt((tv.x-kv.x)*(tv.x-kv.x)+(tv.y-kv.y)*(tv.y-kv.y)+(tv.z-kv.z)*(tv.z-kv.z));
						// A hit is a shot within a face's radius of its midpoint; ua is lowered so
						// the freed shot is not listed for drawing.
						if(dist<boules[i].surface[u].radi())
							{
							//aus NEUEN HIER ************************************************************
							kug[o]=null; //gefressen
							boules[i].fading=true; //sterben
							jo=true;
							ua--; //Reset
	
							// getroffen makes a shape count once even though it fades over several
							// frames.
							if(boules[i].getroffen==false)
								{
								boules[i].getroffen=true;
								eliminated++;
								}
							}
						if(jo)
							break;
						}
					if(jo)
						break;
					}
				if(jo)
					break;
				}
			//ZERSCHIESSEN ENDET HIER ***************************************************
			}
		// The first hit ends the whole scan, so shapes after it are not listed and not drawn this
		// frame.
		if(jo)
			break;
		}
	//END HIT ROCKETS

	//SORT ************************
	Sortelem[] sorts = new Sortelem[ixu*16*9+ua];
	Sortelem[] neu = new Sortelem[ixu*16*9+ua];
	int ist=0;
	//Shapes
	for(int i=0;i<ixu;i++)
		{
		for(int u=0;u<144;u++)
			{
			sorts[ist]=new Sortelem(0);
			sorts[ist].t=boules[boulenum[i]].surface[u];
			sorts[ist].entf=sorts[ist].t.entf();
			ist++;
			}
		}
	//Rockets
	for(int i=0;i<ua;i++)
		{
		sorts[ist]=new Sortelem(1);
		sorts[ist].v=kug[kugnum[i]];
		sorts[ist].entf=sorts[ist].v.entf();
		ist++;
		}
	//SORTING
	boolean[] schon=new boolean[ist];
	int nuu=0;
	// Selection sort by falling distance: each pass takes the farthest unused entry, so nearer
	// faces and shots are drawn over farther ones, at a cost of ist squared comparisons.
	for(int r=0;r<ist;r++)
		{
		double igr=0.0;
		int it=0;
		for(int o=0;o<ist;o++)
			if((schon[o]==false)&&(sorts[o].entf>igr))
				{
				igr=sorts[o].entf;
				it=o;
				}
		neu[nuu]=sorts[it];
		schon[it]=true;
		nuu++;
		}

	///Now Shapes and Rockets out
	for(int n=0;n<ist;n++)
		{
		if(neu[n].type==0)
			{
			offscreen.setColor(Color.black);
	
			//start shaping
			Quartle t=neu[n].t;
			Vector a=t.a;
			Vector b=t.b;
			Vector c=t.c;
			Vector d=t.d;
			
			//far enough?
			if(a.x>0&&b.x>0&&c.x>0&&d.x>0)
			        {
			        int a1,a2;
			        int b1,b2;
			        int c1,c2;
			        int d1,d2;
	
			        // Each corner maps y/x to screen x and z/x to screen y; y equal to x gives
			        // PI/4, so a1=200 and the point lands at 450.
			        a1=(int)((Math.atan(a.y/a.x)/winkel)*200.0);
			        a2=(int)((Math.atan(a.z/a.x)/winkel)*200.0);
			        b1=(int)((Math.atan(b.y/b.x)/winkel)*200.0);
			        b2=(int)((Math.atan(b.z/b.x)/winkel)*200.0);
			        c1=(int)((Math.atan(c.y/c.x)/winkel)*200.0);
			        c2=(int)((Math.atan(c.z/c.x)/winkel)*200.0);
			        d1=(int)((Math.atan(d.y/d.x)/winkel)*200.0);
			        d2=(int)((Math.atan(d.z/d.x)/winkel)*200.0);

			        Polygon target=new Polygon();
			        target.addPoint(250+a1,125+a2);
			        target.addPoint(250+b1,125+b2);
			        target.addPoint(250+c1,125+c2);
			        target.addPoint(250+d1,125+d2);
	
			        offscreen.setColor(neu[n].t.colo);
			        offscreen.fillPolygon(target);
			        offscreen.setColor(Color.black);
			        offscreen.drawPolygon(target);
			        }
			}
		else
			{
			offscreen.setColor(Color.gray);
			//Kugel
			Vector z=neu[n].v;
			if(z.x>0)
				{
				int z1=(int)((Math.atan(z.y/z.x)/winkel)*200.0);
				int z2=(int)((Math.atan(z.z/z.x)/winkel)*200.0);

				// Pixel radius is the angular size of a 2-unit radius at the shot's distance; at
				// distance 100, atan(0.02) is about 0.02, giving about 5 pixels.
				int gro=(int)((Math.atan(2.0/(z.entf()))/winkel)*200.0);
				offscreen.fillOval(250+z1-gro,125+z2-gro,2*gro,2*gro);
				}
			}
		}

	//Game over!
	if(halted)
		{
		offscreen.setColor(Color.black);
		offscreen.fillRect(90,60,200,50);
		}
	offscreen.setColor(Color.white);
	offscreen.drawString("Eliminated: "+eliminated,100,80);
	if(halted)
		offscreen.drawString("Game over! Planets: "+eliminated,100,100);
        // Shows the frame; paint then draws it again only once halted.
        g.drawImage(img,0,0,this);
	paint(g);
	}
}
