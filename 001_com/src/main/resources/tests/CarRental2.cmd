# Instances and links of the car rental model (car2.xml) for CarRentalCheckDemo.
# object <name> <class>   |   link <object> <association end> <object>
object car1 Car
object car2 Car
object car3 Car
object car4 Car
object rental1 Rental
object rental3 Rental
object depot2 ServiceDepot
object depot3 ServiceDepot
link car1 rental rental1
link car2 serviceDepot depot2
link car3 rental rental3
link car3 serviceDepot depot3
