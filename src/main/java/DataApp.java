import ddf.minim.AudioOutput;
import ddf.minim.AudioPlayer;
import ddf.minim.Minim;
import ddf.minim.effects.LowPassSP;

import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PImage;

import toxi.geom.Rect;
import toxi.geom.Vec2D;
import toxi.physics2d.VerletParticle2D;
import toxi.physics2d.VerletPhysics2D;
import toxi.physics2d.VerletSpring2D;
import toxi.physics2d.behaviors.AttractionBehavior;

public class DataApp extends PApplet {

int NUMBER_OF_NODES;
int MAX_NUMBER_OF_NODES;                                      // Maximum number of nodes that can be drawn
/**
 * Must match the number of entries in soundURLS, textLabels and textLabelsBg, which are all
 * indexed by the same pool position.
 */
int NUM_OF_SOUNDS_TO_LOAD = 34;    // this is the complete SoundPool.  The SoundArrays contains only MAX_NUMBER_OF_NODES sounds to play.
int NUM_OF_SOUNDS_TO_PLAY = 8;    // this is how many sounds will be played.  The SoundArrays contains only MAX_NUMBER_OF_NODES sounds to play.
int arrayOffset = 0;                         // this is the Offset for loading the sounds in to the array.
int labelOffset = 0;                             // this is the Offset for loading the labels in to the array.
                                                 
//  index chart for the sound pool

//  0 - 8         LONDON
//  9 - 16       HELSINKI
//  17 - 24      BUDAPEST
//  25 -  33      KOSICE

int LOCATION = 0;                                  // index of the currently selected city

String soundURLS[];                        // initialize the array for the url of the sounds 

String[][] allDistances;
String[][] allSplit;

float distanceValues[];


int distance_value_num;

boolean loaded = true;

Minim minim;                                        // the Minim audio library instance


VerletDisplay verletdisplay;                 // the spring simulation and its drawing
Gui gui;                                                     // the map, scrollbars and texts
FileReader filereader;                           // fills the list of sound files
SoundManager soundmanager;             // plays and filters the sounds

/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

public void setup() {

    size(1000, 600);
    // Slider easing and the intro fade both count frames, so their speed follows this rate.
    frameRate(20);

    NUMBER_OF_NODES = 8;                             // fixed number, as it is used in a for loop
    MAX_NUMBER_OF_NODES = 8;                  // maximum number o nodes to use

    minim = new Minim(this);

    // VerletDisplay and Gui read width and height, so they are created after size().
    verletdisplay = new VerletDisplay();         // instanced the VerletDisplay() function
    gui = new Gui();                                         // instanced the Gui() function
    // FileReader fills soundURLS, which the SoundManager constructor loads from, so it must be
    // created first.
    filereader = new FileReader();                                 // instanced the FileReader function
    soundmanager = new SoundManager();  // instanced the SoundManager function 


    // SoundManager must already exist here. London, at offset 0, starts playing as the sketch
    // opens.
    soundmanager.playSounds(0);

}


////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

public void draw() {

    gui.showDefault();                   // clear the screen and show the frame rate

    gui.displayMap();                     // display the Map

    gui.showScrollbars();            // display the scrollbars
    if (LOCATION == 0) {

        gui.showCityName("LONDON");
    }

    if (LOCATION == 1) {

        gui.showCityName("HELSINKI");
    }

    if (LOCATION == 2) {

        gui.showCityName("BUDAPEST");
    }

    if (LOCATION == 3) {

        gui.showCityName("KOSICE");
    }

    // Must run before filterSounds, because it refreshes the tmpDistances that the filters read in
    // this frame.
    verletdisplay.draw();                 // call for the VerletDisplay() 

    verletdisplay.displayLabels(arrayOffset);           // function to display strings(labels) at nodes positions

    soundmanager.filterSounds(arrayOffset);           // fuction to assing filters sounds from the SoundPool

    gui.showIntroText();
}


///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

public void drawSpektra(int[] spectrum) {
    // draw the spektrum 
    for (int i = 0; i < spectrum.length; i++) {
        fill(100, 100);
        // Integer division puts two spectrum bins on each pixel column from the right edge. The
        // negative height draws the bar upward from 31 pixels above the bottom.
        rect(width - i / 2, height - 31, 1, -spectrum[i] / 4);
    }
}

////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
public void mousePressed() {
    verletdisplay.pressed();
    // VerletDisplay sees the press first, so a click on the map can also select a node under it.
    gui.pressed(mouseX, mouseY);
}


public void mouseDragged() {
    verletdisplay.dragged();
}


public void mouseReleased() {
    verletdisplay.released();
}


@Override
public void stop()
{


    // Minim is stopped before super.stop, so its audio objects close first.
    minim.stop();
    // always close Minim audio objects when done
    super.stop();
}

///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

class FileReader {

    FileReader() {

        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        // this is the Sound array, that has all the references for a total number of 34 sounds
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        
        soundURLS = new String[NUM_OF_SOUNDS_TO_LOAD];

//LONDON

        soundURLS[0]="data/sounds/london/01.mp3";
        soundURLS[1]="data/sounds/london/02.mp3";
        soundURLS[2]="data/sounds/london/03.mp3";
        soundURLS[3]="data/sounds/london/04.mp3";
        soundURLS[4]="data/sounds/london/05.mp3";
        soundURLS[5]="data/sounds/london/06.mp3";
        soundURLS[6]="data/sounds/london/08.mp3";
        soundURLS[7]="data/sounds/london/09.mp3";
        soundURLS[8]="data/sounds/london/10.mp3";
        
//HELSINKI

        soundURLS[9]="data/sounds/helsinki/01.mp3";
        soundURLS[10]="data/sounds/helsinki/02.mp3";
        soundURLS[11]="data/sounds/helsinki/03.mp3";
        soundURLS[12]="data/sounds/helsinki/04.mp3";
        soundURLS[13]="data/sounds/helsinki/05.mp3";
        soundURLS[14]="data/sounds/helsinki/07.mp3";
        soundURLS[15]="data/sounds/helsinki/08.mp3";
        soundURLS[16]="data/sounds/helsinki/09.mp3";

//BUDAPEST

        soundURLS[17]="data/sounds/budapest/01.mp3";
        soundURLS[18]="data/sounds/budapest/02.mp3";
        soundURLS[19]="data/sounds/budapest/03.mp3";
        soundURLS[20]="data/sounds/budapest/04.mp3";
        soundURLS[21]="data/sounds/budapest/05.mp3";
        soundURLS[22]="data/sounds/budapest/07.mp3";
        soundURLS[23]="data/sounds/budapest/08.mp3";
        soundURLS[24]="data/sounds/budapest/09.mp3";

//KOSICE

        soundURLS[25]="data/sounds/kosice/01.mp3";
        soundURLS[26]="data/sounds/kosice/02.mp3";
        soundURLS[27]="data/sounds/kosice/03.mp3";
        soundURLS[28]="data/sounds/kosice/04.mp3";
        soundURLS[29]="data/sounds/kosice/05.mp3";
        soundURLS[30]="data/sounds/kosice/06.mp3";
        soundURLS[31]="data/sounds/kosice/07.mp3";
        soundURLS[32]="data/sounds/kosice/08.mp3";
        soundURLS[33]="data/sounds/kosice/09.mp3";

/////////////////////////////////////////////  //when you add/remove a sound, update also the labels in the VerletDisplay()  and the SoundPool numbers in soundmanager. 
    }
}

/////////////////////////////////////////////  here begins the Gui

class Gui {


    PImage myMap;                                    // the background map image
    int fadeOut = 255;
    PFont largeCityfont, normalFont, smallCityfont;


    HScrollbar bar1;                                // the scrollbar for the spring strength
    HScrollbar bar2;                                // the scrollbar for the spring length


    Gui() {

        myMap = loadImage("nanoMap.png");      // load the map image    

        // Create the fonts based on Arial
        largeCityfont = createFont("Arial", 38);
        normalFont = createFont("Arial", 11);
        smallCityfont = createFont("Arial", 9);

        bar1 = new HScrollbar(width - 230, height - 60, 200, 16, 1);      //  defining x, y, width , height , and loose(adjust)   the object "bar"
        bar2 = new HScrollbar(width - 230, height - 30, 200, 16, 1);      //  defining x, y, width , height , and loose(adjust)  the object "bar2" 

    }


    public void loadingAnimation() {

        fill(0);
        noStroke();
        rect(width / 2 - 120, height / 2 - 15, 240, 25, 20, 20, 20, 20);
        fill(255);
        textAlign(PApplet.CENTER);
        textFont(normalFont);
        text("please wait... the sounds are loading", width / 2, height / 2);

        fill(100, 200);
        textAlign(PApplet.LEFT);
    }


    public void showDefault() {

        background(50);                                                                                           // let set the color of the background

        fill(200, 100);
        textAlign(PApplet.RIGHT);

        textFont(normalFont);

        fill(100, 100);
        textAlign(PApplet.LEFT);

        text("FPS: " + PApplet.parseInt(frameRate), 13, 70);

    }


    public void showCityName(String cityName) {

        textAlign(PApplet.LEFT);


        fill(255, 20);
        textFont(largeCityfont);
        text(cityName, 10, 50);                                // display the name of the city.
    }

    public void showScrollbars() { //add your scrollbars HERE 

        bar1.update();
        bar2.update();

        fill(255, 20);                            // add color for the fg, aka color for all the uncolored geometry you see on the screen
        textAlign(PApplet.RIGHT);
        textFont(normalFont);
        text("strength", width - 235, height - 57);

        bar1.display();   // drawing the scolbars on the screen
        bar2.display();

        fill(255, 20);                            // add color for the fg, aka color for all the uncolored geometry you see on the screen
        text("size", width - 235, height - 27);

    }


    public void showIntroText() {


        // At 20 frames per second the hint fades out over about 254 frames, roughly 13 seconds.
        fadeOut--;
        if (fadeOut > 1) {
            fill(0, fadeOut);
            noStroke();
            rect(width / 2 - 120, height / 2 - 15, 240, 25, 20, 20, 20, 20);
            fill(255, fadeOut);
            textAlign(PApplet.CENTER);
            textFont(normalFont);
            text("Select a Node to hear its own sound...", width / 2, height / 2);
            textAlign(PApplet.LEFT);
        }
    }

    public void displayMap() {
        image(myMap, width - myMap.width, 0);                      //  draw the map in the top right corner of the screen

        textAlign(PApplet.RIGHT);
        textFont(normalFont);
        fill(150);
        text("SELECT CITY TO CHANGE LOCATION", width - 30, myMap.height + 15);

        selectCities("BUDAPEST", width - myMap.width + 185, 205);
        selectCities("KOSICE", width - myMap.width + 195, 190);
        selectCities("HELSINKI", width - myMap.width + 195, 90);
        selectCities("LONDON", width - myMap.width + 80, 170);
    }

    public void selectCities(String what, int x, int y) {
        // the city marker fades in as the mouse gets closer to it
        rectMode(PApplet.CENTER);
        noStroke();

        // Alpha drops by 3 per pixel of mouse distance, so a marker disappears beyond 85 pixels.
        fill(0, 255 - dist(mouseX, mouseY, x, y) * 3);
        rect(x, y, 50, 10);

        rectMode(PApplet.CORNER);

        textAlign(PApplet.CENTER);
        textFont(smallCityfont);
        stroke(255, 255 - dist(mouseX, mouseY, x, y) * 3);
        fill(255, 255 - dist(mouseX, mouseY, x, y) * 3);
        text(what, x, y + 3);                                // display the name of the city.
    }

    public void pressed(int mx, int my) {   // load the sounds of a city when it is selected on the map

        // Only the x of the press comes from the parameter; the y bands below read mouseY. Any
        // press right of the map's left edge counts.
        if (mx > (width - myMap.width)) {

            // The bands surround the marker y values 205, 190, 170 and 90. Bounds are exclusive,
            // so y = 200 selects no city.
            if (mouseY > 200 && mouseY < 250) {

                // Every branch pauses all 34 players before starting the new city's eight, so two
                // cities never play together.
                soundmanager.stopSounds();
                LOCATION = 2;
                NUM_OF_SOUNDS_TO_PLAY = 8;

                arrayOffset = 17;                                   //    let set the offset of the array for moving in the Sounds pool
                labelOffset = 17;

                soundmanager.playSounds(17);
                // Applies the filters at once, so the new sounds start filtered in this event
                // instead of waiting for the next frame.
                soundmanager.filterSounds(17);

            }

            if (mouseY > 185 && mouseY < 200) {

                soundmanager.stopSounds();
                LOCATION = 3;
                NUM_OF_SOUNDS_TO_PLAY = 8;

                arrayOffset = 25;                                   //    let set the offset of the array for moving in the Sounds pool
                labelOffset = 25;

                soundmanager.playSounds(25);
                soundmanager.filterSounds(25);

            }

            if (mouseY > 165 && mouseY < 180) {

                soundmanager.stopSounds();
                LOCATION = 0;
                NUM_OF_SOUNDS_TO_PLAY = 8;

                arrayOffset = 0;                                   //    let set the offset of the array for moving in the Sounds pool
                labelOffset = 0;

                soundmanager.playSounds(0);
                soundmanager.filterSounds(0);
            }

            if (mouseY < 100 && mouseY > 70) {

                soundmanager.stopSounds();
                LOCATION = 1;
                NUM_OF_SOUNDS_TO_PLAY = 8;

                arrayOffset = 9;                                   //    let set the offset of the array for moving in the Sounds pool
                labelOffset = 9;

                soundmanager.playSounds(9);
                soundmanager.filterSounds(9);

            }
        }
    }

    public void displaySelected() {

        String str[] = split(verletdisplay.str2return, " ");

        fill(0, 100);
        textFont(normalFont);
        text("You are listening the sounds of " + str[0], 10, height - 50);
    }
}

/////////////////////////////////////////////  here NEW CLASS

class HScrollbar {

  
    int swidth, sheight;                     // width and height of bar
    float xpos, ypos;                        // x and y position of bar
    float spos, newspos;	             // x position of slider
    float sposMin, sposMax;                  // max and min values of slider
    int loose;                               // how loose/heavy
    boolean over;                            // is the mouse over the slider?
    boolean locked;
    float ratio;


    HScrollbar (float xp, float yp, int sw, int sh, int l) {

        swidth = sw;
        sheight = sh;
        // Scales the slider travel of sw - sh pixels back to 0..sw, e.g. 200 / 184 ≈ 1.087. sw
        // must be larger than sh or this divides by zero.
        ratio = (float)sw / (sw - sh);
        xpos = xp;
        // Integer division: with sh = 16 the bar's top is 8 pixels above the y passed in, centring
        // the bar on that y.
        ypos = yp-sheight/2;
        // Starts the handle centred: with 200 and 16 this is xpos + 92, so getPos begins at about
        // 100.
        spos = xpos + swidth/2 - sheight/2;
        newspos = spos;
        sposMin = xpos;
        sposMax = xpos + swidth - sheight;
        loose = l;
    }

    public void update() {

        if (overEvent()) {
            over = true;
        } else {
            over = false;
        }
        if (mousePressed && over) {
            locked = true;
        }
        if (!mousePressed) {
            // The lock lasts while the button is held, so dragging continues after the pointer
            // leaves the bar.
            locked = false;
        }
        if (locked) {
            newspos = constrain(mouseX-sheight/2, sposMin, sposMax);
        }
        if (abs(newspos - spos) > 1) {
            // Eases the handle toward the target by 1/loose of the gap each frame. loose 1 jumps
            // at once, and loose must not be 0. Movement stops once within 1 pixel.
            spos = spos + (newspos-spos)/loose;
        }
    }

    public float constrain(float val, float minv, float maxv) {

        return min(max(val, minv), maxv);
    }

    public boolean overEvent() {
        if (mouseX > xpos && mouseX < xpos+swidth &&
                mouseY > ypos && mouseY < ypos+sheight) {
            return true;
        } else {
            return false;
        }
    }

    public void display() {
        noStroke();
        fill(40);

        rect(xpos, ypos, swidth, sheight, 2);
        if (over || locked) {
            fill(60, 182, 219);
        } else {
            fill(102);
        }

        rect(spos, ypos, sheight, sheight, 2);
    }

    public float getPos() {
        // Convert spos to be values between
        // 0 and the total width of the scrollbar
        return ((spos - xpos)*ratio );

    }
}


//////////////// NEW CREATING A NEW CLASS
class SoundManager {
    AudioOutput out;                     // the default line out
    AudioPlayer players[];              // these are arrays to contain the different sounds
    LowPassSP filters[];

    SoundManager() {

        out  = minim.getLineOut();

        players = new AudioPlayer[NUM_OF_SOUNDS_TO_LOAD];          //  one player for each file listed by the FileReader
        filters = new LowPassSP[NUM_OF_SOUNDS_TO_LOAD];

        for (int i = 0; i < NUM_OF_SOUNDS_TO_LOAD; i++) {	//defining players and preparing audio filters.
            players[i] = minim.loadFile(soundURLS[i]);
            // Each of the 34 files gets its own low-pass filter, starting at a 100 Hz cutoff. All
            // files are loaded here at startup.
            filters[i] = new LowPassSP(100, out.sampleRate());
            players[i].addEffect(filters[i]);
        }
    }

    public void playSounds(int offset) {

        // offset + NUM_OF_SOUNDS_TO_PLAY must stay within the 34-slot pool. The city offsets 0, 9,
        // 17 and 25 each play eight slots.
        for (int i = offset; i < (offset + NUM_OF_SOUNDS_TO_PLAY); i++) {

            players[i].play();
            players[i].loop();
        }
    }

    public void stopSounds() {

        for (int i = 0; i < NUM_OF_SOUNDS_TO_LOAD; i++) {

            players[i].pause();
        }
    }



    public void filterSounds(int offset) {

        int j = 0;
        // i walks the pool from offset while j walks the eight node distances, so pool slot and
        // node index stay paired.
        for (int i = offset; i < (offset + NUM_OF_SOUNDS_TO_PLAY); i++) {

            if (verletdisplay.selected != null) {

                // the closer the node is to the selected one, the higher the cutoff frequency
                filters[i].setFreq(constrain(map(verletdisplay.tmpDistances[j], 0, 200, 6000, 0), 1, 6000));

            } else {
                // Before any node is selected the filter stays closed at 1 Hz, the lowest cutoff
                // Minim accepts.
                filters[i].setFreq(1);
            }
            j++;
        }
    }
}

/////////////////////////////////////////////  here begins the VerletDisplay() function

class VerletDisplay {

    float PosX;
    float PosY;

    VerletPhysics2D physics;                    //accessing you  phisics, 

    VerletParticle2D selected = null;

    float snapDist = 400;                        // the squared radius around nodes to find and snap to

    VerletParticle2D nodeArray[];                  // creating Array for the nodes

    float springStrength;
    float scaling;

    Vec2D mousePos;
    AttractionBehavior mouseAttractor;

    PFont labelFont;                                      // Create the font

    String str2return;
    float[] tmpDistances;
    String[] textLabels;
    float[] textLabelsBg;

    VerletDisplay() {

        nodeArray = new VerletParticle2D[MAX_NUMBER_OF_NODES];      //defining number of nodes aka particles
        springStrength = 0.001f;
        scaling = 1.0f;

        str2return = "";
        tmpDistances = new float[MAX_NUMBER_OF_NODES];      //defining number of nodes to display infos
        textLabels = new String[NUM_OF_SOUNDS_TO_LOAD];     // accesing textLabels array
        textLabelsBg = new float[NUM_OF_SOUNDS_TO_LOAD];     // widths of the label backgrounds


//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
// these are the  labels to be displayed on each node, with the width of their background
//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////


        labelFont = createFont("Arial", 14);
        

//LONDON LABELS

        textLabels[0]="sound of a separator";
        textLabels[1]="a beer keg swimming on Thames";
        textLabels[2]="sound of a chain";
        textLabels[3]="jumping on metal surfaces";
        textLabels[4]="pedestrian Tunnel under the Thames";
        textLabels[5]="raindrops on steel";
        textLabels[6]="a rusty boat";
        textLabels[7]="raindrops";
        textLabels[8]="raindrops";
  
        textLabelsBg[0] = 168;
        textLabelsBg[1] = 228.00002f;
        textLabelsBg[2] = 168;
        textLabelsBg[3] = 204.00002f;
        textLabelsBg[4] = 252.00002f;
        textLabelsBg[5] = 168;
        textLabelsBg[6] = 168;
        textLabelsBg[7] = 168;
        textLabelsBg[8] = 168;


//HELSINKI NODE LABELS

        textLabels[9]="chinese store at the railway station";
        textLabels[10]="rush hour on the train";
        textLabels[11]="skating in front of Kiasma";
        textLabels[12]="metal stairs";
        textLabels[13]="inside the Chapel of Silence";
        textLabels[14]="leaves near the seashore";
        textLabels[15]="metal barrell ( near a submarine, Suomenlinna Island )";
        textLabels[16]="escaping Viking Line ( arrivers from the ship terminal )";

        textLabelsBg[9]=240.00002f;
        textLabelsBg[10]=228.00002f;
        textLabelsBg[11]=180;
        textLabelsBg[12]=144;
        textLabelsBg[13]=252.00002f;
        textLabelsBg[14]=240.00002f;
        textLabelsBg[15]=360;
        textLabelsBg[16]=360;

//BUDAPEST NODE LABELS

        textLabels[17]="bycicle wheels";
        textLabels[18]="overdriven communication tools";
        textLabels[19]="emptying recycle bin";
        textLabels[20]="metal sighs above the danube";
        textLabels[21]="suburban railway lines";
        textLabels[22]="sound of a saw";
        textLabels[23]="dogs barking in the park";
        textLabels[24]="tunnel";

        textLabelsBg[17]=216.00002f;
        textLabelsBg[18]=252.00002f;
        textLabelsBg[19]=216.00002f;
        textLabelsBg[20]=216.00002f;
        textLabelsBg[21]=252.00002f;
        textLabelsBg[22]=180;
        textLabelsBg[23]=360;
        textLabelsBg[24]=120.00001f;


//KOSICE NODE LABELS  
        textLabels[25]="fontaine in front of the campus";
        textLabels[26]="kitchen at the campus";
        textLabels[27]="chainsaw parade";
        textLabels[28]="street construction";
        textLabels[29]="screwdriver massachre";
        textLabels[30]="elders singing in the park";
        textLabels[31]="opening doors at the campus";
        textLabels[32]="trashbin";
        textLabels[33]="painting walls";

        textLabelsBg[25]=252.00002f;
        textLabelsBg[26]=228.00002f;
        textLabelsBg[27]=192;
        textLabelsBg[28]=204.00002f;
        textLabelsBg[29]=216.00002f;
        textLabelsBg[30]=240.00002f;
        textLabelsBg[31]=240.00002f;
        textLabelsBg[32]=144;
        textLabelsBg[33]=180;

        /////////////////// Defining random Launching position of the nodes, aka particles


        physics = new VerletPhysics2D();   //initializing physics object
        Vec2D physicsCenter = new Vec2D(width/2, height/2);
        Vec2D physicsbounds = new Vec2D(width/2, height/2);
        // The extent is half the window on each side of the centre, so the bounds cover the whole
        // window.
        physics.setWorldBounds(Rect.fromCenterExtent(physicsCenter, physicsbounds));


        for (int i=0; i < NUMBER_OF_NODES; i++) {               //Randomly scatter the particles aka nodes

            nodeArray[i] = new VerletParticle2D(random(width), random(height));
            physics.addParticle(nodeArray[i]);

            tmpDistances[i] = 0;
        }
//////////////////////////the spring workflow starts here
        for (int i = 0; i < physics.particles.size(); i++) {                //Attach Springs to nodes

            for (int j = i + 1; j < physics.particles.size(); j++) {

                VerletParticle2D one = physics.particles.get(i);
                VerletParticle2D two = physics.particles.get(j);

                // One spring joins every pair of nodes, so eight nodes give 28 springs.
                VerletSpring2D spring = new VerletSpring2D( one, two, random(300), springStrength );

                physics.addSpring(spring);
            }
        }
    }

    public void draw() {

        updateWithGui();                                  // loading strength and spring length data from bars in GUI
        // Stepped before drawing, so the frame shows the same positions that getNodeDistances then
        // measures.
        physics.update();

        int sizeSprings = physics.springs.size();                         // initialize new size of springs

        for (int i = 0; i < sizeSprings; i++) {

            VerletSpring2D spring = physics.springs.get(i);

            strokeWeight(2);

            // For a spring of length d, alpha is 200 - d/2, so springs of 400 pixels or more are
            // fully transparent.
            stroke(dist(spring.a.x, spring.a.y, spring.b.x, spring.b.y) * 0.5f, dist(spring.a.x, spring.a.y, spring.b.x, spring.b.y) * 0.8f, dist(spring.a.x, spring.a.y, spring.b.x, spring.b.y) * 0.3f, 200 - dist(spring.a.x, spring.a.y, spring.b.x, spring.b.y) * 0.5f );  // the colour and opacity of a spring depend on its length
            line(spring.a.x, spring.a.y, spring.b.x, spring.b.y);
        }

        int sizeNodes = physics.particles.size();              // initialize new size of particles

        for (int i = 0; i < sizeNodes; i++) {

            VerletParticle2D particle = physics.particles.get(i); // defining name for the "physics.particles.get(i)" , for processing each one of the Nodes

///////////////////////////NODES REPRESENTATION
            noStroke();
            // Each city shifts the starting hue by 50 and each node adds 10. RGB is
            // restored below, before the fixed-colour circles.
            colorMode(PApplet.HSB);

            if (LOCATION == 0) {
                fill(40 + (i * 10), 155, 255);
            }

            if (LOCATION == 1) {
                fill(90 + (i * 10), 155, 255);
            }

            if (LOCATION == 2) {
                fill(140 + (i * 10), 155, 255);
            } 
            
            if (LOCATION == 3) {
                fill(190 + (i * 10), 155, 255);
            }

            if (selected != null) {
                // Diameter is 20 + (20 - d/15) * 2 for distance d to the selected node: 60 at d =
                // 0 and 20 at d = 300.
                ellipse(particle.x, particle.y, 20 + ((20 - abs(dist(particle.x, particle.y, selected.x, selected.y))/15))*2, 20 + ((20 - abs(dist(particle.x, particle.y, selected.x, selected.y))/15))*2);
            } else {
                // Without a selection the diameter follows the mouse: 40 at the pointer and 20 at
                // 400 pixels away.
                ellipse(particle.x, particle.y, 20 + (20 - abs(dist(particle.x, particle.y, mouseX, mouseY))/20), 20 + (20 - abs(dist(particle.x, particle.y, mouseX, mouseY))/20));
            }
                colorMode(PApplet.RGB); // main RGB mode
                fill(0x99ffffff);

                stroke(particle == selected ? 0xff00ffff : 0x44000000); //  choosing different color for the selected
                ellipse(particle.x, particle.y, 8, 8);
                noStroke();
                fill(particle == selected ? 0x334da9d3 : 0x00ffffff); //  choosing different color for the selected

            
                // For unselected nodes the fill alpha is 0, so this ring only shows around the
                // selected node.
                ellipse(particle.x, particle.y, 100, 100);
                
        }
        Vec2D mousePos = new Vec2D(mouseX, mouseY);

/////////////////////SHOW LARGER NODE ON MOUSE POSITION
        for (int j=0; j <sizeNodes; j++) {

        	VerletParticle2D pToSnap = physics.particles.get(j);
		
            // Uses the same 20 pixel snap radius as pressed, so the highlight marks the nodes a
            // click would pick.
            if (pToSnap.distanceToSquared(mousePos)<snapDist) {

                noStroke();
                fill(255, 100);
                ellipse(pToSnap.x, pToSnap.y, 60, 60);
            }
        }

        getNodeDistances();
    }

/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public void pressed() {

        Vec2D mousePos = new Vec2D(mouseX, mouseY);
        int sizeNodes = physics.particles.size();

        for (int i=0; i<sizeNodes; i++) {

            VerletParticle2D p = physics.particles.get(i);

            // snapDist is compared with a squared distance, so 400 means a 20 pixel radius. The
            // first node in list order within it wins. A click elsewhere leaves the previous
            // selection in place.
            if (p.distanceToSquared(mousePos) < snapDist) {

                selected = p;
                // Locking keeps the physics step from moving the node while it is held. released
                // unlocks it but keeps it selected.
                selected.lock();
                break;
            }
        }
    }

/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public void dragged() {

        Vec2D mousePos = new Vec2D(mouseX, mouseY);
        // 30000 is a squared distance of about 173 pixels. If the pointer moves further than that
        // in one event, the node stops following.
        if (selected != null && selected.distanceToSquared(mousePos)<30000) {
            selected.set(mouseX, mouseY);
        }
    }

    public void released() {

        if (selected != null) {
            selected.unlock();
        }
    }
////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
////////////////

    public void updateWithGui() { // this updates the springs with the values of the bars on the GUI

        for (int i = 0; i < physics.springs.size(); i++) {

            VerletSpring2D spring = physics.springs.get(i);
            // Slider range 0..200 maps to strength 0..0.01. The starting value of about 100 gives
            // 0.005, which replaces the 0.001 used at construction.
            spring.setStrength(gui.bar1.getPos()/20000);
        }

        for (int i = 0; i < physics.springs.size(); i++) {

            VerletSpring2D spring = physics.springs.get(i);
            // Runs every frame, so the random rest lengths set in the constructor last only until
            // the first frame. getPos runs 0..200, giving rest lengths 0..500; the starting slider
            // value of about 100 gives 250.
            spring.setRestLength(gui.bar2.getPos()/200*500);
        }
    }

    public void displayLabels( int offset ) {                                   // display srtings(labels) at nodes positions


        noStroke();

        float textOffsetX = 20;

        textAlign(PApplet.LEFT);
        textFont(labelFont);

        if (nodeArray[0] != null) {
            // i is the pool index for the text and background width. i - offset is the node the
            // label sits on.
            for (int i = offset; i < (NUM_OF_SOUNDS_TO_PLAY + offset); i++) {

                // Alpha falls by 5 per pixel of mouse distance, so a label vanishes beyond about
                // 51 pixels.
                fill(11.2f, 255 - dist(mouseX, mouseY, nodeArray[i-offset].x, nodeArray[i-offset].y) * 5);
                // The background starts 6 pixels left of the text at x + 20. Its width comes from
                // textLabelsBg for the same pool index.
                rect(nodeArray[i - offset].x + textOffsetX - 6, nodeArray[i - offset].y - 12, textLabelsBg[i], 20, 5 );

                fill(255, 255 - dist(mouseX, mouseY, nodeArray[i-offset].x, nodeArray[i-offset].y) * 5);
                text(textLabels[i], nodeArray[i - offset].x + textOffsetX, nodeArray[i - offset].y + 3 );
            }
        }
    }


    public String getNodeDistances() {

        for (int j = 0; j < NUM_OF_SOUNDS_TO_PLAY; j++) {


            // nodeArray was filled in the same order as physics.particles, so index j is the same
            // node the springs and labels use. Distances only refresh while a node is selected;
            // otherwise the last values stay.
            if (selected == nodeArray[j]) {

                // NUM_OF_SOUNDS_TO_PLAY must not exceed MAX_NUMBER_OF_NODES, or nodeArray and
                // tmpDistances are read past their end.
                for (int i = 0; i < NUM_OF_SOUNDS_TO_PLAY; i++) {

                    tmpDistances[i] = dist(nodeArray[j].x, nodeArray[j].y, nodeArray[i].x, nodeArray[i].y);
                }
            }
        }
        return str2return;
    }
}

/////////////////////////////////////////////  here ends the VerletDisplay() function
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////



        public static void main(String args[]) {
            String arg[] = { "DataApp" };
            if (args != null) {
                  
            // The class name goes first so PApplet launches this sketch, with any command-line
            // arguments after it.
            PApplet.main(concat(arg, args));

            } else {
                PApplet.main(arg);
            }
    }

}
