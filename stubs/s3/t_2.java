/** Stand-in for UMP's consent form web client (R8 name kept), only named as a type by ConsentFormShower. */
package s3;

public class t_2 {
}
