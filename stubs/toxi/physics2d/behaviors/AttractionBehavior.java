// Replacement for toxiclibs' toxi.physics2d.behaviors.AttractionBehavior, which no registry serves. DataApp only
// declares a field of this type, so it has no members.
package toxi.physics2d.behaviors;

public class AttractionBehavior {
}
